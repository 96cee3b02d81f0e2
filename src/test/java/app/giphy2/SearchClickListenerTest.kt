/*
 * Covers the search bar's click listeners. The clear button empties the input. The search button
 * passes the text to onSearchClickAction and hides the soft keyboard.
 */
package app.giphy2

import android.view.inputmethod.InputMethodManager
import com.giphy.sdk.ui.views.GiphySearchBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchClickListenerTest {
    val bar = GiphySearchBar(getApplication()).apply { searchInput.setText("cat") }

    @Test fun k0() {
        bar.clearSearchBtn.performClick()
        assertEquals("", "${bar.searchInput.text}")
    }

    @Test fun kElse() {
        var got = ""
        bar.onSearchClickAction = { got = it }
        val imm = getApplication().getSystemService(InputMethodManager::class.java)
        imm.showSoftInput(bar.searchInput, 0)
        bar.performSearchBtn.performClick()
        // Fails if the callback received anything other than "cat" or the keyboard is still
        // visible.
        assertFalse("cat" != got || shadowOf(imm).isSoftInputVisible)
    }
}
