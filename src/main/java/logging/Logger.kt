/*
 * Sends info and warning messages to the Android log under one tag.
 */
package logging

import android.util.Log

/** The app's log: messages formatted with their arguments. */
object Logger {
    private const val TAG = "App"

    fun log(message: String, vararg args: Any) {
        Log.i(TAG, format(message, args))
    }

    fun warn(message: String, vararg args: Any) {
        Log.w(TAG, format(message, args))
    }

    /**
     * Without arguments the message is not formatted, so a stray % in it cannot throw.
     */
    private fun format(message: String, args: Array<out Any>) =
        if (args.isEmpty()) message else String.format(message, *args)
}
