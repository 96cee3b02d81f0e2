/*
 * Posts each enqueued Runnable to a main-looper Handler, so requests run on the main thread in the
 * order they were posted.
 */
package apiclient

import android.os.Handler
import android.os.Looper

/** The client requests go through; its dispatcher runs them in order on the main thread. */
class ApiClient {
    val dispatcher = Dispatcher()

    class Dispatcher {
        private val handler = Handler(Looper.getMainLooper())

        fun enqueue(type: Int, request: Runnable) {
            handler.post(request)
        }
    }
}
