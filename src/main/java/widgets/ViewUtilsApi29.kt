/*
 * Calls the platform computeSystemWindowInsets with a WindowInsets built from the Rect. It then
 * writes the returned remainder back into that same Rect, so insets serves as both input and
 * output.
 */
package widgets

import android.graphics.Insets
import android.graphics.Rect
import android.view.View
import android.view.WindowInsets

object ViewUtilsApi29 {
    /** Lets [view] take what it fits of [insets]; [insets] keeps the rest, [outLocalInsets] what it took. */
    fun computeFitSystemWindows(view: View, insets: Rect, outLocalInsets: Rect) {
        val result = view.computeSystemWindowInsets(WindowInsets.Builder().setSystemWindowInsets(Insets.of(insets)).build(), outLocalInsets)
        insets.set(result.systemWindowInsetLeft, result.systemWindowInsetTop, result.systemWindowInsetRight, result.systemWindowInsetBottom)
    }
}
