/*
 * Sends animation warnings to the Android log under the tag LOTTIE.
 */
package y1

import android.util.Log

/** Animation logger: [warning] writes a warning. */
object AnimationLogger {
    fun warning(message: String) {
        Log.w("LOTTIE", message)
    }
}
