// Stands in for the GIF SDK's GiphySearchBar: a search field with its clear and search buttons, and
// the keyboard state its dialog sets. Its text watcher (SearchTextWatcher) keeps the newest search
// job in searchJob, which hands the text to queryListener; the search action (button or keyboard) gets the
// typed text, and dismissKeyboard() hides the keyboard (done on search when hideKeyboardOnSearch is set).
package com.giphy.sdk.ui.views

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.giphy2.EditorActionListener
import app.giphy2.KeyboardState
import app.giphy2.SearchClickListener
import app.giphy2.SearchTextWatcher
import ta.LaunchedJob

class GiphySearchBar(context: Context) : LinearLayout(context) {
    var keyboardState = KeyboardState.CLOSED
    val searchInput = EditText(context)
    val clearSearchBtn = ImageView(context)
    val performSearchBtn = ImageView(context)
    var onSearchClickAction: (String) -> Unit = {}
    var queryListener: (String) -> Unit = {}
    var hideKeyboardOnSearch = true
    @JvmField var searchJob: LaunchedJob? = null

    init {
        addView(searchInput)
        addView(clearSearchBtn)
        addView(performSearchBtn)
        searchInput.addTextChangedListener(SearchTextWatcher(this))
        searchInput.setOnEditorActionListener(EditorActionListener(this, 0))
        clearSearchBtn.setOnClickListener(SearchClickListener(this, 0))
        performSearchBtn.setOnClickListener(SearchClickListener(this, 1))
    }

    fun dismissKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(searchInput.windowToken, 0)
    }
}
