package dragging

import android.view.View

/** Follows the drag of a child view: idle (0), dragging (1) or settling (2), told to its callback. */
class DragHelper(private val callback: Callback) {
    @JvmField var dragState = 0
    @JvmField var capturedView: View? = null

    fun setDragState(state: Int) {
        if (state == dragState) return
        dragState = state
        callback.onDragStateChanged(state)
        if (state == 0) capturedView = null
    }

    fun interface Callback {
        fun onDragStateChanged(state: Int)
    }
}
