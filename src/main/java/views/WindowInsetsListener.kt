/*
 * The per-view callback form of insets handling, using AnalyticsOwner for both input and output.
 */
package views

import android.view.View

/** Takes the window insets a view receives, and returns those its children get. */
interface WindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: AnalyticsOwner): AnalyticsOwner
}
