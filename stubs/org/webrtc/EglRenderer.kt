// Stand-in for WebRTC's EglRenderer (draws nothing): the render-thread steps that take the shared
// EGL context and config attributes (initOnRenderThread) and add a frame listener, then release
// the waiter (addFrameListenerOnRenderThread).
package org.webrtc

import android.graphics.Bitmap
import java.util.concurrent.CountDownLatch

/**
 * Only stores the context and listeners; WebRTC's renderer makes an EGL context on its own thread
 * and draws frames.
 */
class EglRenderer {
    var sharedContext: EglBase.Context? = null
    var configAttributes: IntArray? = null
    val frameListeners = ArrayList<FrameListener>()

    fun interface FrameListener {
        fun onFrame(frame: Bitmap)
    }

    companion object {
        @JvmStatic fun initOnRenderThread(renderer: EglRenderer, context: EglBase.Context, attributes: IntArray) {
            renderer.sharedContext = context
            renderer.configAttributes = attributes
        }

        @JvmStatic fun addFrameListenerOnRenderThread(renderer: EglRenderer, latch: CountDownLatch, listener: FrameListener) {
            renderer.frameListeners.add(listener)
            latch.countDown()
        }
    }
}
