/*
 * Drives the API settings dialog in two roles chosen by action: 0 prepares the dialog, and any
 * other value saves the choice. Setup wires the three radio buttons and pre-checks the one
 * matching the current base URL. Saving works out a URL from the checked radio or the custom host
 * field and stores it in the ApiClient's preferences. It then updates the logging environment and
 * the activity's URL label.
 */
package app.screens

import android.content.Context
import android.content.SharedPreferences
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.afollestad.materialdialogs.MaterialDialog as DialogBuilder
import app.compat.ReflectionCache
import app.settings.ApiClient
import app.support.AppLogger
import com.nordebex.app.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

public class SettingsDialogCallback : (DialogBuilder) -> Unit {

    val action: Int
    val activity: LoginBaseActivity

    constructor(activity: LoginBaseActivity, action: Int) : super() {
        this.action = action
        this.activity = activity
    }

    public override
    fun invoke(dialog: DialogBuilder) {
        when (action) {
            0 -> {
                dialog.findViewById<RadioButton>(R.id.settings_prod_radio)
                    .setOnClickListener(SettingsRadioListener(dialog, 0))
                dialog.findViewById<RadioButton>(R.id.settings_staging_radio)
                    .setOnClickListener(SettingsRadioListener(dialog, 1))
                dialog.findViewById<RadioButton>(R.id.settings_custom_radio)
                    .setOnClickListener(SettingsRadioListener(dialog, 2))
                val apiBaseUrl: String = activity.api.getBaseUrl()
                // Any base URL that equals neither the prod nor the staging string counts as
                // custom.
                if (apiBaseUrl == activity.getString(R.string.api_base_url_prod)) {
                    dialog.findViewById<RadioGroup>(R.id.settings_radio_group).check(R.id.settings_prod_radio)
                } else if (apiBaseUrl == activity.getString(R.string.api_base_url_staging)) {
                    dialog.findViewById<RadioGroup>(R.id.settings_radio_group).check(R.id.settings_staging_radio)
                } else {
                    dialog.findViewById<RadioGroup>(R.id.settings_radio_group).check(R.id.settings_custom_radio)
                }
            }
            else -> {
                var customUrl: String
                if (dialog.findViewById<RadioButton>(R.id.settings_prod_radio).isChecked) {
                    customUrl = activity.getString(R.string.api_base_url_prod)
                } else if (dialog.findViewById<RadioButton>(R.id.settings_staging_radio).isChecked) {
                    customUrl = activity.getString(R.string.api_base_url_staging)
                } else {
                    // Custom input is trimmed, and blank input, such as only spaces, falls back to
                    // the prod URL.
                    customUrl = dialog.findViewById<EditText>(R.id.input_api_host).text.toString().trim()
                    if (customUrl.isBlank()) {
                        customUrl = activity.getString(R.string.api_base_url_prod)
                    }
                }
                activity.logger.info("Setting API Base URL to $customUrl")
                val api: ApiClient = activity.api
                val prefs = api.prefs
                // Every choice is written under one key, the text of the api_base_url_prod
                // resource read through prefs.context.
                val editor: SharedPreferences.Editor = prefs.preferences.edit()
                    .putString(prefs.context.getString(R.string.api_base_url_prod), customUrl)
                // Use Editor.apply() when it can be called, otherwise fall back to commit()
                try {
                    // A null cached method and each kind of invoke failure are all turned into
                    // NoSuchMethodException, so the single outer catch falls back to commit() in
                    // every case.
                    val applyMethod: Method = ReflectionCache.applyMethod ?: throw NoSuchMethodException()
                    try {
                        applyMethod.invoke(editor)
                    } catch (e: IllegalAccessException) {
                        throw NoSuchMethodException(applyMethod.name)
                    } catch (e: InvocationTargetException) {
                        throw NoSuchMethodException(applyMethod.name)
                    } catch (e: IllegalArgumentException) {
                        throw NoSuchMethodException(applyMethod.name)
                    }
                } catch (e: NoSuchMethodException) {
                    editor.commit()
                }
                val context: Context = api.context
                // The prod string maps to "production" and the staging string to "staging". A
                // custom URL, such as a typed host, is used as the label verbatim.
                val environment = when (customUrl) {
                    context.getString(R.string.api_base_url_prod) -> "production"
                    context.getString(R.string.api_base_url_staging) -> "staging"
                    else -> customUrl
                }
                AppLogger.environment = environment
                // The label shows what the ApiClient reports after saving, not customUrl itself.
                activity.urlLabel.text = activity.api.getBaseUrl()
            }
        }
    }
}
