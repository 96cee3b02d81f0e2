/*
 * Pairs an instance key and an opt-out flag with a LongStore over the private "analytics"
 * preferences file.
 */
package app.permission

import android.content.Context
import android.content.SharedPreferences

/** An analytics client for one instance key; its opt-out is kept in its store. */
class AnalyticsClient(context: Context, var instanceKey: String?) {
    var optOut = false
    val store = LongStore(context.getSharedPreferences("analytics", Context.MODE_PRIVATE))

    class LongStore(private val prefs: SharedPreferences) {
        // apply returns before the value reaches disk.
        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    }
}
