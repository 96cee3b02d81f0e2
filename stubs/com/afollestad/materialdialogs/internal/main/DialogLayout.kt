// Stands in for material-dialogs' DialogLayout: the dialog's view, holding its content layout.
package com.afollestad.materialdialogs.internal.main

import android.content.Context
import android.widget.LinearLayout
import com.afollestad.materialdialogs.internal.message.DialogContentLayout

class DialogLayout(context: Context) : LinearLayout(context) {
    private val contentLayout = DialogContentLayout(context).also(::addView)

    fun getContentLayout() = contentLayout
}
