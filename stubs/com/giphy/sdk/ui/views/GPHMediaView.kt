// Stands in for the GIF SDK's GPHMediaView: a GIF view whose long press opens its media actions menu
// (a popup).
package com.giphy.sdk.ui.views

import android.content.Context
import android.widget.PopupWindow
import android.widget.TextView
import app.giphy2.MediaLongClickListener

class GPHMediaView(context: Context) : GifView(context) {
    val mediaActionsView = PopupWindow(TextView(context), -2, -2)

    init {
        setOnLongClickListener(MediaLongClickListener(this))
    }
}
