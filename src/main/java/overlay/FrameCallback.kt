/*
 * Adapts a DebugOverlay to Choreographer.FrameCallback and passes each frame time, in nanoseconds,
 * to it unchanged.
 */
package overlay

import android.view.Choreographer

/** Hands each display frame to the overlay it was made for. */
class FrameCallback(private val overlay: DebugOverlay) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) = overlay.doFrame(frameTimeNanos)
}
