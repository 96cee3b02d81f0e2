/*
 * Walks SearchDialog's staged back handling. The first presses each clear one pending step, the
 * next press clears the search text, and only a press made with an empty query dismisses the
 * dialog.
 */
package app.giphy2

import androidx.fragment.app.FragmentActivity
import com.giphy.sdk.ui.views.GiphySearchBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchDialogTest {
    @Test fun onBackPressed() {
        val a = buildActivity(FragmentActivity::class.java).setup().get()
        val f = GiphyDialogFragment(GiphySearchBar(a).apply { searchInput.setText("cat") })
        f.firstBackStepPending = true
        f.secondBackStepPending = true
        f.searchQuery = "cat"
        val d = SearchDialog(f, a, 0).apply { show() }
        d.onBackPressed()
        assertEquals(false to true, f.firstBackStepPending to f.secondBackStepPending)
        d.onBackPressed()
        assertFalse(f.secondBackStepPending)
        // The third press clears the search input but keeps the dialog open.
        d.onBackPressed()
        assertTrue(d.isShowing && f.searchBar.searchInput.text.isEmpty())
        f.searchQuery = ""
        d.onBackPressed()
        assertFalse(d.isShowing)
    }
}
