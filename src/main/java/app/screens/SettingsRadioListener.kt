/*
 * Each radio gets its own listener holding its index; a click looks up the dialog's host field
 * afresh and sets whether it is enabled from that index.
 */
package app.screens

import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.nordebex.app.R

/** A tap on the settings dialog's prod (0), staging (1) or custom (2) radio: the URL field is editable only for custom. */
class SettingsRadioListener(private val dialog: MaterialDialog, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.findViewById<EditText>(R.id.input_api_host).isEnabled = which == 2
    }
}
