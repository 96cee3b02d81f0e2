// Stands in for material-dialogs' callbacks: onShow adds a listener run once the dialog is shown.
package com.afollestad.materialdialogs.callbacks

import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.onShow(callback: (MaterialDialog) -> Unit) = apply { showListeners += callback }
