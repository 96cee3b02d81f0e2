// Stands in for Material's SwipeDismissBehavior: viewDragHelper is its drag helper, which slides a
// released view to where it settles, one step per animation frame.
package com.google.android.material.behavior

import android.view.View
import android.widget.OverScroller

class SwipeDismissBehavior<V : View> {
    @JvmField var viewDragHelper: Settler? = null

    /** Slides [view] from where it is to [finalLeft]; continueSettling is true while it still moves. */
    class Settler(private val view: View, finalLeft: Int) {
        private val scroller = OverScroller(view.context).apply { startScroll(view.left, 0, finalLeft - view.left, 0) }

        fun continueSettling(): Boolean {
            val moving = scroller.computeScrollOffset()
            view.offsetLeftAndRight(scroller.currX - view.left)
            return moving
        }
    }
}
