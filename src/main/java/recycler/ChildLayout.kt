/*
 * Thin wrapper over a ViewGroup: every accessor reads the group live, so values change with
 * layout, and childAt gives null for an index out of range.
 */
package recycler

import android.view.View
import android.view.ViewGroup

/** Lays out the children of [group]: its padding, width and children by index. */
open class ChildLayout(private val group: ViewGroup) {
    val width: Int get() = group.width

    fun paddingLeft(): Int = group.paddingLeft

    fun paddingRight(): Int = group.paddingRight

    fun childAt(index: Int): View? = group.getChildAt(index)
}
