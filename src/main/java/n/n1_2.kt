package n

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.PopupWindow
import android.widget.TextView

/** Shows [text] as a tooltip of [g] on long click, or after hovering (before API 26). */
class n1_2(@JvmField val g: View, private val text: CharSequence?) : View.OnLongClickListener, View.OnHoverListener {
    private var popup: PopupWindow? = null
    private val show = Runnable { show() }

    init {
        g.setOnLongClickListener(this)
        g.setOnHoverListener(this)
    }

    override fun onLongClick(v: View): Boolean {
        show()
        return true
    }

    override fun onHover(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_HOVER_ENTER) b(this) else if (event.action == MotionEvent.ACTION_HOVER_EXIT) a()
        return false
    }

    private fun show() {
        H?.a()
        if (G === this) b(null)
        val label = TextView(g.context)
        label.text = text
        popup = PopupWindow(label, -2, -2).also { it.showAsDropDown(g) }
        H = this
    }

    /** Hides this tooltip. */
    fun a() {
        popup?.dismiss()
        popup = null
        if (H === this) H = null
        g.removeCallbacks(show)
    }

    companion object {
        /** The tooltip waiting to show ([G]) and the one shown ([H]). */
        @JvmField
        var G: n1_2? = null

        @JvmField
        var H: n1_2? = null

        /** Makes [pending] the tooltip waiting to show, cancelling the one before. */
        @JvmStatic
        fun b(pending: n1_2?) {
            G?.let { it.g.removeCallbacks(it.show) }
            G = pending
            pending?.let { it.g.postDelayed(it.show, ViewConfiguration.getLongPressTimeout().toLong()) }
        }
    }
}
