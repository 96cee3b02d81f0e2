package dialog

/** The app builds its dialogs as material-dialogs' MaterialDialog. */
typealias DialogBuilder = com.afollestad.materialdialogs.MaterialDialog
