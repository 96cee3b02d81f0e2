/*
 * Tests ChildViewAdapter, which shows the views held in childrenViews, one item per view. It
 * creates each holder as a full-size FrameLayout with state saving off, and binding moves the
 * child view into the holder's box, removing whatever was there and detaching it from any earlier
 * holder.
 */
package app.runner

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ChildViewAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = ChildViewAdapter()
    private val child = View(app).also { adapter.childrenViews.add(it) }
    private fun holder() = adapter.createHolder(FrameLayout(app), 0) as ChildViewHolder

    @Test fun itemCount() = assertEquals(1, adapter.itemCount())

    @Test fun createHolder() {
        val view = holder().view as FrameLayout
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the holder box fills its parent in both
        // directions.
        assertEquals(-1, view.layoutParams.width)
        assertEquals(-1, view.layoutParams.height)
        assertFalse(view.isSaveEnabled)
    }

    @Test fun bindHolder() {
        val a = holder(); val b = holder(); val box = b.view as FrameLayout
        box.addView(View(app))
        // Binding the same position into a and then b leaves a empty and b holding only the child,
        // so binding detaches the child from its previous FrameLayout and clears the box's old
        // content.
        adapter.bindHolder(a, 0); adapter.bindHolder(b, 0)
        assertEquals(0, (a.view as FrameLayout).childCount)
        assertEquals(listOf(child), (0 until box.childCount).map(box::getChildAt))
        box.removeView(child)
        LinearLayout(app).addView(child)
        // Bind assumes the child's current parent is a FrameLayout; under a LinearLayout the cast
        // fails.
        assertThrows(ClassCastException::class.java) { adapter.bindHolder(a, 0) }
    }
}
