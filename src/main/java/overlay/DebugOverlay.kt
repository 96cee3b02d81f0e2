/*
 * Base for per-frame overlays: subclasses implement doFrame, and callback holds the Choreographer
 * adapter that forwards to it, null until assigned.
 */
package overlay

/**
 * A debug overlay that does its work on every display frame. The Choreographer callback that calls
 * [doFrame] is made once and kept in [callback].
 */
abstract class DebugOverlay {
    @JvmField var callback: FrameCallback? = null

    abstract fun doFrame(frameTimeNanos: Long)
}
