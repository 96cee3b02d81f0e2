/*
 * A fixed number of layers, each a ScaleTypeLayer that wraps one drawable and places it inside its
 * own bounds by scale type. Setting a layer's drawable recomputes its bounds at once, and any
 * later bounds change recomputes them again.
 */
package drawee

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView.ScaleType
import kotlin.math.max
import kotlin.math.min

/** The layers a drawee view draws, back to front, each scaled by its own scale type. */
class DraweeHierarchy(layerCount: Int) {
    /**
     * The layer count is fixed here, so an index outside 0 until layerCount throws.
     */
    private val layers = Array(layerCount) { ScaleTypeLayer() }

    fun setLayerDrawable(drawable: Drawable?, index: Int) {
        layers[index].inner = drawable
        layers[index].configureBounds()
    }

    fun getScaleTypeLayer(index: Int) = layers[index]
}

/** Places its drawable in its bounds as its scale type says; no type or FIT_XY fills them. */
class ScaleTypeLayer : Drawable() {
    var inner: Drawable? = null
    var scaleType: ScaleType? = null

    fun configureBounds() {
        val d = inner ?: return
        val b = bounds
        val w = d.intrinsicWidth.toFloat()
        val h = d.intrinsicHeight.toFloat()
        val s = when (scaleType) {
            null, ScaleType.FIT_XY -> 0f
            ScaleType.CENTER -> 1f
            // A 100x50 image in 200x200 bounds gets s = max(2, 4) = 4 under CENTER_CROP, spanning
            // 400x200 with dx = -100, so it overflows both sides; every other type takes min = 2,
            // giving 200x100 centered with dy = 50.
            ScaleType.CENTER_CROP -> max(b.width() / w, b.height() / h)
            else -> min(b.width() / w, b.height() / h)
        }
        // Drawables with no intrinsic size, and the fill types, simply take the whole bounds.
        if (w <= 0 || h <= 0 || s == 0f) return d.setBounds(b)
        val dx = ((b.width() - w * s) / 2).toInt()
        val dy = ((b.height() - h * s) / 2).toInt()
        d.setBounds(b.left + dx, b.top + dy, b.right - dx, b.bottom - dy)
    }

    override fun onBoundsChange(bounds: Rect) = configureBounds()

    override fun draw(canvas: Canvas) {
        inner?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        inner?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        inner?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
