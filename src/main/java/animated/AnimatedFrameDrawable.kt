/*
 * Cycles through drawables at a fixed interval. Posting frameTask once starts a loop that advances
 * the index, redraws, and schedules itself again frameMs later.
 */
package animated

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock

/** Shows its frames in turn; frameTask moves to the next frame and schedules the one after. */
class AnimatedFrameDrawable(private val frames: List<Drawable>, private val frameMs: Long) : Drawable() {
    var frame = 0

    val frameTask: Runnable = object : Runnable {
        override fun run() {
            // Wraps back to the first frame: with 3 frames, index 2 goes to 0. frames must not be
            // empty.
            frame = (frame + 1) % frames.size
            invalidateSelf()
            scheduleSelf(this, SystemClock.uptimeMillis() + frameMs)
        }
    }

    override fun draw(canvas: Canvas) = frames[frame].let {
        // Each frame is drawn in this drawable's current bounds.
        it.bounds = bounds
        it.draw(canvas)
    }

    override fun setAlpha(alpha: Int) = frames.forEach { it.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) = frames.forEach { it.colorFilter = colorFilter }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
