/*
 * A singleton logger whose get returns itself; messages go to logcat.
 */
package P0

import android.util.Log

/** The work scheduler's logger. */
object WorkLogger {
    fun get(): WorkLogger = this

    /** Logs [message] at debug level. */
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
