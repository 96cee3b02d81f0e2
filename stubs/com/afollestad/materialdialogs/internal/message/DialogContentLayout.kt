// Stands in for material-dialogs' DialogContentLayout: the dialog's content. a() adds the frame g
// once, in a ScrollView when scrollable; r is the message text view its caller puts in g.
package com.afollestad.materialdialogs.internal.message

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class DialogContentLayout(context: Context) : FrameLayout(context) {
    @JvmField var g: ViewGroup? = null
    @JvmField var r: TextView? = null

    fun a(scrollable: Boolean) {
        if (g == null) {
            val frame = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            g = frame
            addView(if (scrollable) ScrollView(context).apply { addView(frame) } else frame)
        }
    }
}
