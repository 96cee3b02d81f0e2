/*
 * Applies theme-resolved text colors to text views.
 */
package dialogutil

import android.content.Context
import android.widget.TextView

object DrawableLoader {
    /** Colors [view]'s text with the color [context]'s theme gives [attr]; without one it keeps its color. */
    fun applyTextColor(view: TextView, context: Context, attr: Int) {
        val values = context.theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            if (values.hasValue(0)) view.setTextColor(values.getColor(0, 0))
        } finally {
            // The typed array must be recycled after use, so recycle sits in finally and runs even
            // if reading the color throws.
            values.recycle()
        }
    }
}
