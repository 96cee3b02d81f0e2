/*
 * performUpdates shows only the last child: with three children, indices 0 and 1 become GONE and
 * index 2 becomes VISIBLE.
 */
package screens

import android.content.Context
import android.widget.FrameLayout

/** A stack of screens: updates show the top one and hide the rest. */
class ScreenContainer(context: Context) : FrameLayout(context) {
    fun performUpdates() {
        for (i in 0 until childCount) getChildAt(i).visibility = if (i == childCount - 1) VISIBLE else GONE
    }
}
