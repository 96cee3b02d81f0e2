// Stands in for the GIF SDK's GiphySearchBar: a search field with its clear and search buttons, and
// the keyboard state its dialog sets.
package com.giphy.sdk.ui.views

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.giphy2.KeyboardState

class GiphySearchBar(context: Context) : LinearLayout(context) {
    var keyboardState = KeyboardState.CLOSED
    val searchInput = EditText(context)
    val clearSearchBtn = ImageView(context)
    val performSearchBtn = ImageView(context)

    init {
        addView(searchInput)
        addView(clearSearchBtn)
        addView(performSearchBtn)
    }
}
