/*
 * Sets up a drawer's drag helper by sizing its edge zone.
 */
package drawer

import dragging.DragHelper

/**
 * Drags the drawer at [gravity] (3 left, 5 right) of [container] with [dragHelper], whose edge is
 * made 20 dp wide. Posted as MainThreadRunnable(this, 2) it peeks that drawer.
 */
class DrawerDragCallback(
    @JvmField val gravity: Int,
    @JvmField val container: DrawerContainer,
    @JvmField val dragHelper: DragHelper,
) {
    init {
        // Converts 20 dp to pixels rounded to nearest: at density 2.625, 52.5 plus 0.5 truncates
        // to 53.
        dragHelper.edgeSize = (20 * container.resources.displayMetrics.density + 0.5f).toInt()
    }
}
