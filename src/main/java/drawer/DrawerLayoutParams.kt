package drawer

import android.widget.FrameLayout

/** Layout of a child of a [DrawerContainer]: gravity 3 makes it the left drawer, 5 the right one. */
class DrawerLayoutParams(width: Int, height: Int, gravity: Int) : FrameLayout.LayoutParams(width, height, gravity) {
    /** Set while the drawer shows its edge to hint that it can be dragged out. */
    @JvmField var isPeeking = false
    /** 0 lets the drawer be dragged; any other mode locks it. */
    @JvmField var lockMode = 0
}
