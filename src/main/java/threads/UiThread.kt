/*
 * Creates a main-looper Handler on each call, and run returns at once, before the runnable
 * executes.
 */
package threads

import android.os.Handler
import android.os.Looper

object UiThread {
    /** Posts [runnable] to the main thread, whatever thread calls. */
    fun run(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
