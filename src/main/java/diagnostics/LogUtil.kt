/*
 * Logs at error level through android.util.Log; the throwable may be null.
 */
package diagnostics

import android.util.Log

object LogUtil {
    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
