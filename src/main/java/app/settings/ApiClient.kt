/*
 * Wraps the package's private _preferences file. baseUrl, getBaseUrl and saveBaseUrl all go
 * through one key, and prefs returns this same object.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.nordebex.app.R

/**
 * The app's settings and the API base URL kept in them. The URL is stored under the prod URL's
 * string as key (as the settings dialog writes it) and defaults to the prod URL.
 */
class ApiClient(val context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val prefs: ApiClient get() = this

    fun baseUrl(): String = preferences.getString(key(), key())!!

    fun getBaseUrl(): String = baseUrl()

    /**
     * apply() writes to disk in the background, but reads made right after already see the new
     * value.
     */
    fun saveBaseUrl(url: String) {
        preferences.edit().putString(key(), url).apply()
    }

    private fun key() = context.getString(R.string.api_base_url_prod)

    companion object {
        fun create(context: Context) = ApiClient(context)
    }
}
