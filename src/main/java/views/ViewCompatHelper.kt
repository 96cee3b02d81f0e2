/*
 * Copies the attached window's system-window insets into an AnalyticsOwner, one side at a time.
 */
package views

import android.view.View

object ViewCompatHelper {
    /** The insets of the window [view] is attached to, or null when detached. */
    fun getRootInsets(view: View): AnalyticsOwner? = view.rootWindowInsets?.let {
        AnalyticsOwner(it.systemWindowInsetLeft, it.systemWindowInsetTop, it.systemWindowInsetRight, it.systemWindowInsetBottom)
    }
}
