/*
 * Converts the four sides into a platform WindowInsets and lets the view consume what it wants
 * through onApplyWindowInsets. It then reads the remainder back into a new AnalyticsOwner.
 */
package views

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import java.util.WeakHashMap

object InsetsSupport {
    /** The insets each view returned last. */
    @JvmField
    val viewRegistry = WeakHashMap<View, AnalyticsOwner>()

    /** Lets [view] apply [insets] its own way, and returns what it leaves. */
    fun applyInsets(view: View, insets: AnalyticsOwner): AnalyticsOwner {
        val platform = WindowInsets.Builder().setSystemWindowInsets(
            Insets.of(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
        ).build()
        val left = view.onApplyWindowInsets(platform)
        val result = AnalyticsOwner(left.systemWindowInsetLeft, left.systemWindowInsetTop, left.systemWindowInsetRight, left.systemWindowInsetBottom)
        // The map holds views weakly, so an entry goes away once nothing else references its view.
        viewRegistry[view] = result
        return result
    }
}
