/*
 * Shows a list of ready-made views in a recycler. Each holder is a full-size FrameLayout, and
 * binding moves the stored view for that position into it. The holder is cleared first, and the
 * view is detached from any earlier container.
 */
package app.runner

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import java.util.ArrayList
import recycler.ItemAdapter
import recycler.ItemHolder

class ChildViewAdapter : ItemAdapter() {
    /**
     * Entries are cast to View only when bound, so a non-View entry fails at bind time, not when
     * added.
     */
    val childrenViews = ArrayList<Any>()

    override fun itemCount(): Int {
        return childrenViews.size
    }

    override fun bindHolder(holder: ItemHolder, position: Int) {
        val container = (holder as ChildViewHolder).view as FrameLayout
        val view = childrenViews.get(position) as View
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        // A child can only have one parent, so detach it from its previous container first.
        if (view.parent != null) {
            val parent: ViewParent = view.parent
            (parent as FrameLayout).removeView(view)
        }
        container.addView(view)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The container does not save or restore its own state, so only the hosted child's views
        // take part in state saving.
        view.setSaveEnabled(false)
        return ChildViewHolder(view)
    }
}
