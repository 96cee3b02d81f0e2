/*
 * A frame layout that parks every non-peeking drawer child just outside its edge after each layout
 * pass. Drawers are found by their layout params; gravity 3 parks to the left, and any other
 * gravity parks to the right.
 */
package drawer

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Lays out its children like a FrameLayout, except drawers (children with [DrawerLayoutParams]),
 * which sit closed just off their edge unless peeking.
 */
class DrawerContainer(context: Context) : FrameLayout(context) {
    /** Set once the children were sent ACTION_CANCEL for the touch that a peek took over. */
    @JvmField var childrenCanceledTouch = false

    private fun drawers() = (0 until childCount).map(::getChildAt).filter { it.layoutParams is DrawerLayoutParams }

    /**
     * The first drawer with a matching gravity wins; without one the result is null.
     */
    fun findDrawer(gravity: Int): View? = drawers().firstOrNull { (it.layoutParams as DrawerLayoutParams).gravity == gravity }

    fun getLockMode(drawer: View) = (drawer.layoutParams as DrawerLayoutParams).lockMode

    /** Moves [drawer] just off its edge: a left drawer ends at 0, a right one starts at this width. */
    fun closeDrawer(drawer: View) {
        val lp = drawer.layoutParams as DrawerLayoutParams
        lp.isPeeking = false
        // The offset is target minus current left: a 300-px left drawer at 0 moves by -300, and in
        // a 1080-px container a right drawer at 780 moves by 300.
        drawer.offsetLeftAndRight((if (lp.gravity == 3) -drawer.width else width) - drawer.left)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawers().filter { !(it.layoutParams as DrawerLayoutParams).isPeeking }.forEach(::closeDrawer)
    }
}
