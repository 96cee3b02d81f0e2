/*
 * A per-view tooltip shown in a popup below its anchor. Two shared static slots let at most one
 * tooltip wait and one show across all anchors. Showing one hides the active tooltip and removes
 * itself from pending, and hovering schedules show after the long-press timeout.
 */
package n

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.PopupWindow
import android.widget.TextView

/** Shows [text] as a tooltip of [anchor] on long click, or after hovering (before API 26). */
class TooltipHandler(@JvmField val anchor: View, private val text: CharSequence?) : View.OnLongClickListener, View.OnHoverListener {
    private var popup: PopupWindow? = null
    /**
     * Kept as one Runnable instance so that removeCallbacks cancels the same object that
     * postDelayed queued.
     */
    private val show = Runnable { show() }

    init {
        anchor.setOnLongClickListener(this)
        anchor.setOnHoverListener(this)
    }

    override fun onLongClick(v: View): Boolean {
        show()
        return true
    }

    override fun onHover(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_HOVER_ENTER) setPendingHandler(this) else if (event.action == MotionEvent.ACTION_HOVER_EXIT) hide()
        // Returns false so the hover event is not consumed and the view still handles it.
        return false
    }

    private fun show() {
        activeHandler?.hide()
        if (pendingHandler === this) setPendingHandler(null)
        val label = TextView(anchor.context)
        label.text = text
        // -2 is WRAP_CONTENT for both width and height, so the popup fits the text.
        popup = PopupWindow(label, -2, -2).also { it.showAsDropDown(anchor) }
        activeHandler = this
    }

    /** Hides this tooltip. */
    fun hide() {
        popup?.dismiss()
        popup = null
        if (activeHandler === this) activeHandler = null
        // Also cancels a delayed show still queued on the anchor, so a hover exit before the
        // timeout keeps the tooltip from appearing.
        anchor.removeCallbacks(show)
    }

    companion object {
        /** The tooltip waiting to show ([pendingHandler]) and the one shown ([activeHandler]). */
        @JvmField
        var pendingHandler: TooltipHandler? = null

        @JvmField
        var activeHandler: TooltipHandler? = null

        /** Makes [pending] the tooltip waiting to show, cancelling the one before. */
        @JvmStatic
        fun setPendingHandler(pending: TooltipHandler?) {
            pendingHandler?.let { it.anchor.removeCallbacks(it.show) }
            pendingHandler = pending
            pending?.let { it.anchor.postDelayed(it.show, ViewConfiguration.getLongPressTimeout().toLong()) }
        }
    }
}
