/*
 * Click handler for the login screen whose mode picks the action. Mode 0 counts taps on the
 * activity's shared tapCount and, on every tenth tap, opens a settings dialog for the API host;
 * any other mode calls attemptLogin. When shown, the dialog fills its host field from
 * apiClient.baseUrl(), and the save button stores the trimmed text through saveBaseUrl.
 */
package app.screens

import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.nordebex.app.LoginActivity_
import com.nordebex.app.R

class LoginClickListener: View.OnClickListener {
    private var mode:Int
    private var activity:LoginActivity_

    constructor(activity:LoginActivity_, mode:Int) {
        this.mode = mode
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.tapCount++

                // Every tenth tap opens the settings dialog.
                if (activity.tapCount % 10 == 0) {
                    val dialog = MaterialDialog(activity)
                    dialog.layOut()
                    dialog.icon(R.drawable.ic_settings_24dp)
                    dialog.title(R.string.dialog_settings_title)
                    dialog.customView(R.layout.dialog_settings)

                    dialog.onShow {
                        val hostInput = it.getCustomView().findViewById<EditText>(R.id.input_api_host)
                        hostInput.setText(activity.apiClient.baseUrl())
                    }

                    dialog.positiveButton(R.string.dialog_btn_save) {
                        val hostInput = it.getCustomView().findViewById<EditText>(R.id.input_api_host)
                        // Trimmed so surrounding spaces are not stored as part of the host.
                        val apiBaseUrl = hostInput.text.toString().trim()
                        activity.apiClient.saveBaseUrl(apiBaseUrl)
                    }

                    // SettingsDialogCallback is registered for the show event with mode 0 and for
                    // the positive click with mode 1, alongside the lambdas above.
                    dialog.onShow(SettingsDialogCallback(activity, 0))
                    dialog.positiveButton(click = SettingsDialogCallback(activity, 1))
                    dialog.negativeButton(R.string.dialog_btn_cancel)
                    dialog.show()
                    // Resetting restarts the count, so each later dialog needs ten more taps; for
                    // example, taps 10 and 20 each open it.
                    activity.tapCount = 0
                }
            }

            else -> {
                activity.attemptLogin()
            }
        }
    }
}
