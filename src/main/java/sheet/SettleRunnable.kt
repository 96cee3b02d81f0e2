/*
 * Keeps at most one posted frame step for a bottom sheet view, and later repost calls only move
 * its target.
 */
package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import task.runner.MainThreadRunnable

/**
 * Settles [behavior]'s sheet [view] to [targetState] one animation frame at a time: each step is
 * MainThreadRunnable(this, 3), posted once at a time (isPosted).
 */
class SettleRunnable(@JvmField val behavior: BottomSheetBehavior<*>, private val view: View) {
    @JvmField var targetState = 0
    /**
     * repost sets this flag but never clears it, so posting resumes only after other code resets
     * it to false.
     */
    @JvmField var isPosted = false
    private val step = MainThreadRunnable(this, 3)

    /** Aims at [state] and posts the next step for the next frame unless one is posted already. */
    fun repost(state: Int) {
        targetState = state
        if (!isPosted) {
            view.postOnAnimation(step)
            isPosted = true
        }
    }
}
