/*
 * Moves one captured view to a target in steps: slideViewTo sets the target and state 2, each
 * continueSettling call halves the remaining distance until the view arrives, and the state then
 * returns to 0.
 */
package dragging

import android.view.View

/** Follows the drag of a child view: idle (0), dragging (1) or settling (2), told to its callback. */
class DragHelper(private val callback: Callback) {
    @JvmField var dragState = 0
    @JvmField var capturedView: View? = null
    /** Width in px of the strip along a parent edge where an edge drag starts. */
    @JvmField var edgeSize = 0
    private var finalLeft = 0
    private var finalTop = 0

    fun setDragState(state: Int) {
        // The callback is told only of real changes, so a repeated state is ignored.
        if (state == dragState) return
        dragState = state
        callback.onDragStateChanged(state)
        // The callback runs before capturedView is cleared, so it can still read the view that
        // just came to rest.
        if (state == 0) capturedView = null
    }

    /** Settles [child] towards ([left], [top]), taking the first step now; false if it was already there. */
    fun slideViewTo(child: View, left: Int, top: Int): Boolean {
        capturedView = child
        finalLeft = left
        finalTop = top
        setDragState(2)
        return continueSettling()
    }

    /**
     * One settle step: the captured view goes half its remaining way (the last pixel whole), and the
     * helper is idle again once it arrives. True while it is still settling.
     */
    fun continueSettling(): Boolean {
        val view = capturedView
        if (dragState != 2 || view == null) return false
        view.offsetLeftAndRight(halfWay(finalLeft - view.left))
        view.offsetTopAndBottom(halfWay(finalTop - view.top))
        if (view.left == finalLeft && view.top == finalTop) setDragState(0)
        return dragState == 2
    }

    /**
     * Halving alone would stall at 1, because 1 / 2 is 0, so the last pixel is taken whole; from 9
     * the steps are 4, 2, 1, 1, 1.
     */
    private fun halfWay(distance: Int) = if (distance in -1..1) distance else distance / 2

    fun interface Callback {
        fun onDragStateChanged(state: Int)
    }
}
