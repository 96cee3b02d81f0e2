// Stands in for material-dialogs' DialogContentLayout: the dialog's content. addContentScrollView()
// adds the frame scrollFrame once, in a ScrollView when scrollable; messageTextView is the message
// text view its caller puts in scrollFrame.
package com.afollestad.materialdialogs.internal.message

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class DialogContentLayout(context: Context) : FrameLayout(context) {
    @JvmField var scrollFrame: ViewGroup? = null
    @JvmField var messageTextView: TextView? = null

    fun addContentScrollView(scrollable: Boolean) {
        if (scrollFrame == null) {
            val frame = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            scrollFrame = frame
            addView(if (scrollable) ScrollView(context).apply { addView(frame) } else frame)
        }
    }
}
