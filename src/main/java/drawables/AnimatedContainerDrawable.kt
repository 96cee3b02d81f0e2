/*
 * A drawable that shows the last selected child and fades it in by raising its alpha; each step
 * books the next one through scheduleSelf about 16 ms on, until the fade time has passed. Drawing,
 * alpha and color filter go only to the current child.
 */
package drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import task.runner.MainThreadRunnable

/** Shows one child drawable at a time; a newly selected one fades in over [fadeMillis] ms. */
class AnimatedContainerDrawable(private val fadeMillis: Long) : Drawable() {
    private var current: Drawable? = null
    private var fadeEnd = 0L
    /**
     * The one step runnable is booked again each frame, never a new one.
     */
    private val step = MainThreadRunnable(this, 18)

    fun select(child: Drawable) {
        current = child
        fadeEnd = SystemClock.uptimeMillis() + fadeMillis
        animate(true)
    }

    /** Gives the child its alpha for now; while it is still fading, [schedule] books the next step a frame on. */
    fun animate(schedule: Boolean) {
        val child = current ?: return
        val now = SystemClock.uptimeMillis()
        val left = (fadeEnd - now).coerceAtLeast(0)
        // Alpha grows linearly with elapsed time: with fadeMillis 200 and 50 ms left, alpha is 255
        // - 50*255/200 = 192 after integer division. With fadeMillis 0 nothing is left, so the
        // division is never reached.
        child.alpha = if (left == 0L) 255 else (255 - left * 255 / fadeMillis).toInt()
        if (left > 0 && schedule) scheduleSelf(step, now + 16)
    }

    override fun draw(canvas: Canvas) {
        current?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        current?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        current?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
