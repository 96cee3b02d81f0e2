package logging

import android.util.Log

/** Log lines tagged by a name or by the class that writes them, formatted with their arguments. */
object Log2 {
    @JvmStatic fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }

    @JvmStatic fun log(arg: Any?, type: Class<*>, format: String) {
        Log.v(type.simpleName, String.format(format, arg))
    }

    @JvmStatic fun logFormat(type: Class<*>, format: String, vararg args: Any?) {
        Log.v(type.simpleName, String.format(format, *args))
    }
}
