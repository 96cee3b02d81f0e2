// Stands in for material-dialogs' custom view: customView inflates a layout into the dialog's body,
// getCustomView gives it back.
package com.afollestad.materialdialogs.customview

import android.view.LayoutInflater
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.customView(viewRes: Int) = apply {
    customContent = LayoutInflater.from(windowContext).inflate(viewRes, body, false)
    // Puts the view straight into the body, before the buttons; material-dialogs adds it inside
    // its content layout.
    body.addView(customContent, body.childCount - 1)
}

fun MaterialDialog.getCustomView(): View = customContent!!
