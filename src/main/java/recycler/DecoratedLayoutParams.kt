/*
 * Margin layout params plus decorInsets: one Rect per params object, empty at creation and changed
 * in place.
 */
package recycler

import android.graphics.Rect
import android.view.ViewGroup

/** Layout params of a list child, with the space its item decorations add on each side. */
class DecoratedLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val decorInsets = Rect()
}
