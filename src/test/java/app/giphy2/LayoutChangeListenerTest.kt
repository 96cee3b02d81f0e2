/*
 * LayoutChangeListener's second argument selects its mode. Mode 0 watches the dialog's layout for
 * keyboard changes, mode 1 needs a non-null target, and the default sizes a SearchView dropdown to
 * its anchor.
 */
package app.giphy2

import android.graphics.Rect
import com.giphy.sdk.ui.views.GiphySearchBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class LayoutChangeListenerTest {
    @Test fun k0() {
        val f = GiphyDialogFragment(GiphySearchBar(getApplication()))
        var seen = ""
        f.keyboardStateHandler = KeyboardStateHandler { seen += it }
        val l = LayoutChangeListener(f, 0)
        // A new bottom of 5 below the old bottom of 8 means the layout shrank, which is read as
        // the keyboard opening: the state goes to OPEN, the mode to searchFocus, and the open
        // animation starts. The reverse call returns to browse, and the handler sees true and then
        // false.
        l.onLayoutChange(null, 0, 0, 0, 5, 0, 0, 0, 8)
        assertEquals(KeyboardState.OPEN to SearchMode.searchFocus, f.searchBar.keyboardState to f.searchMode)
        assertTrue(f.openAnimator.isStarted)
        l.onLayoutChange(null, 0, 0, 0, 8, 0, 0, 0, 5)
        assertEquals("truefalse" to SearchMode.browse, seen to f.searchMode)
    }

    @Test(expected = NullPointerException::class)
    fun k1() = LayoutChangeListener(null, 1).onLayoutChange(null, 0, 0, 0, 0, 0, 0, 0, 0)

    @Test fun kElse() {
        val sv = androidx.appcompat.widget.SearchView(getApplication())
        val pad = Rect()
        sv.mSearchSrcTextView.dropDownBackground.getPadding(pad)
        sv.mDropDownAnchor.layout(0, 0, 300, 40)
        // The dropdown width is the anchor width of 300 plus the background padding on both sides,
        // less the plate's left padding. The horizontal offset is the plate's left padding less
        // the background's left padding.
        assertEquals(pad.left + 300 + pad.right - sv.mSearchPlate.paddingLeft, sv.mSearchSrcTextView.dropDownWidth)
        assertEquals(sv.mSearchPlate.paddingLeft - pad.left, sv.mSearchSrcTextView.dropDownHorizontalOffset)
    }
}
