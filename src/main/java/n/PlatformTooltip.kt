/*
 * Hands the text straight to the view's own tooltip property.
 */
package n

import android.view.View

object PlatformTooltip {
    /** Sets the view's own tooltip (API 26+). */
    fun setTooltipText(view: View, text: CharSequence?) {
        view.tooltipText = text
    }
}
