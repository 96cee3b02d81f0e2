/*
 * ListView that skips drawable state updates while pendingRunnable is set.
 */
package popup

import android.content.Context
import android.widget.ListView

/**
 * A drop-down's list. While [pendingRunnable] (MainThreadRunnable(this, 20)) waits to resolve a
 * hover, drawable state changes are held back; it clears itself and then applies them.
 */
class DropDownList(context: Context) : ListView(context) {
    @JvmField var pendingRunnable: Runnable? = null

    public override fun drawableStateChanged() {
        // While pendingRunnable is non-null the superclass update is skipped, so the view keeps
        // its previous drawable state.
        if (pendingRunnable == null) super.drawableStateChanged()
    }
}
