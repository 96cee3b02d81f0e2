/*
 * Wraps the private "measurement" shared preferences in typed fields, a boolean and a time, each
 * writing asynchronously through apply().
 */
package measurement

import android.content.Context
import android.content.SharedPreferences

class MeasurementPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE)
    val appBackgrounded = BooleanPref(prefs, "app_backgrounded")
    val firstInitTime = TimePref(prefs, "first_init_time")
}

class BooleanPref(private val prefs: SharedPreferences, private val key: String) {
    fun set(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

/** A stored time in ms, 0 while unset. */
class TimePref(private val prefs: SharedPreferences, private val key: String) {
    /**
     * Returns 0 when the key was never set, so 0 means unset.
     */
    fun getTime() = prefs.getLong(key, 0L)

    fun setTime(time: Long) = prefs.edit().putLong(key, time).apply()
}
