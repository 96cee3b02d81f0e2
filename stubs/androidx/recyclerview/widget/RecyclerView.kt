// Stands in for androidx.recyclerview's RecyclerView (served only as an AAR): a view group that tells itself when a child is detached.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup

open class RecyclerView(context: Context) : ViewGroup(context) {
    /**
     * androidx also tells the adapter and the child-attach listeners of the detach.
     */
    open fun dispatchChildDetached(child: View) {
        onChildDetachedFromWindow(child)
    }

    open fun onChildDetachedFromWindow(child: View) {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
