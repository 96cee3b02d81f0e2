/*
 * Holds a list's auto-scroll state: the flags that each frame step reads, and a Scroller. The
 * Scroller's time ramp scales the speed, and its deltaY gives the direction. Scrolling goes on
 * only while deltaY is non-zero and the list can still move that way.
 */
package autoscroll

import android.view.View
import android.widget.ListView

/** Scrolls a list while a drag stays near its edge; TaskRunner kind 25 is one frame of it. */
class ListAutoScroller(val listView: ListView) {
    val targetView: View = listView
    val scroller = Scroller()
    var animating = false
    var needsReset = false
    var needsCancel = false

    fun shouldAnimate() = scroller.deltaY != 0 && listView.canScrollList(scroller.deltaY)

    /** The speed ramp: up to 0.5 over rampUp ms, and after a stop from 1 - stopValue to 1. */
    class Scroller {
        var startTime = 0L
        var stopTime = -1L
        var deltaTime = 0L
        var stopValue = 0.5f
        var rampUp = 500
        var effectiveRampDown = 500
        var deltaY = 0

        fun getValueAt(time: Long): Float {
            if (time < startTime) return 0f
            // With startTime 0 and rampUp 500, time 250 gives 0.5 × 0.5 = 0.25. After a stop at
            // 1000 with stopValue 0.5, time 1250 gives 0.5 + 0.5 × 0.5 = 0.75.
            if (stopTime < 0 || time < stopTime) return 0.5f * ((time - startTime) / rampUp.toFloat()).coerceIn(0f, 1f)
            return 1 - stopValue + stopValue * ((time - stopTime) / effectiveRampDown.toFloat()).coerceIn(0f, 1f)
        }
    }
}
