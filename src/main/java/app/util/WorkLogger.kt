/*
 * One shared instance, reached through get(), that passes debug messages to Android's Log.
 */
package app.util

import android.util.Log

/** The work scheduler's logger. */
class WorkLogger private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic fun get() = instance
    }
}
