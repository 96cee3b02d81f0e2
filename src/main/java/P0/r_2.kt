package P0

import android.util.Log

/** The work scheduler's logger. */
object r_2 {
    fun d(): r_2 = this

    /** Logs [message] at debug level. */
    fun g(tag: String, message: String) {
        Log.d(tag, message)
    }
}
