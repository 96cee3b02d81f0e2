package y1

import android.util.Log

/** Animation logger: b writes a warning. */
object c_2 {
    fun b(message: String) {
        Log.w("LOTTIE", message)
    }
}
