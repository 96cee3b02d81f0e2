/*
 * Frame scheduling on Choreographer: FrameScheduler pairs a FrameHandler with the Choreographer of
 * the thread that built it, FrameHandler runs its lambda on each frame, and FrameCallbackAdapter
 * forwards Choreographer frames to a handler.
 */
package reactcore

import android.view.Choreographer

/** Posts its frame handler to the choreographer of the thread it was built on. */
class FrameScheduler(val frameHandler: FrameHandler) {
    val choreographerHolder = ChoreographerHolder()
    var frameCallbackPosted = false

    class ChoreographerHolder {
        /**
         * getInstance returns the calling thread's Choreographer and throws if that thread has no
         * Looper, so a FrameScheduler must be built on a Looper thread.
         */
        val choreographer: Choreographer = Choreographer.getInstance()
    }
}

/** Work done on a frame; frameCallback is the choreographer callback made for it, once. */
class FrameHandler(private val onFrame: (Long) -> Unit) {
    var frameCallback: Choreographer.FrameCallback? = null

    fun doFrame(frameTimeNanos: Long) = onFrame(frameTimeNanos)
}

class FrameCallbackAdapter(private val handler: FrameHandler) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) = handler.doFrame(frameTimeNanos)
}
