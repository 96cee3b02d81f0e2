// Stands in for the GIF SDK's GiphySearchBar: a search field with its clear and search buttons, the
// keyboard state its dialog sets, and a search action that gets the typed text; g() hides the
// keyboard (done on search when hideKeyboardOnSearch is set).
package com.giphy.sdk.ui.views

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.giphy2.KeyboardState

class GiphySearchBar(context: Context) : LinearLayout(context) {
    var keyboardState = KeyboardState.CLOSED
    val searchInput = EditText(context)
    val clearSearchBtn = ImageView(context)
    val performSearchBtn = ImageView(context)
    var onSearchClickAction: (String) -> Unit = {}
    var hideKeyboardOnSearch = true

    init {
        addView(searchInput)
        addView(clearSearchBtn)
        addView(performSearchBtn)
    }

    fun g() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(searchInput.windowToken, 0)
    }
}
