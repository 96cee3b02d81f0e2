package n

import android.view.View

object l1_2 {
    /** Sets the view's own tooltip (API 26+). */
    fun a(view: View, text: CharSequence?) {
        view.tooltipText = text
    }
}
