/*
 * Reports edges as ints along one axis; getChildAt may return null for an index that has no child.
 */
package recycler

import android.view.View

/** The bounds of a parent and of its children, to tell which children are visible. */
interface ChildBoundsCallback {
    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int

    fun getChildAt(index: Int): View?
}
