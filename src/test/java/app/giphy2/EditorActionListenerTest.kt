/*
 * EditorActionListener's second argument selects its mode. Mode 0 runs the search bar's search
 * action, mode 1 handles actions for the login screen, and the default is the listener that a
 * SearchView attaches to its text field. Each test drives one mode and checks the query or error
 * it produces.
 */
package app.giphy2

import android.widget.SearchView
import com.giphy.sdk.ui.views.GiphySearchBar
import com.nordebex.app.LoginActivity_
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class EditorActionListenerTest {
  val app = RuntimeEnvironment.getApplication()
  var got: String? = null

  @Test fun k0() {
    val bar = GiphySearchBar(app)
    bar.onSearchClickAction = { got = it }
    bar.searchInput.setText("cats")
    val l = EditorActionListener(bar, 0)
    // Only action id 3 triggers the search and returns true; action 6 is ignored.
    assertFalse(l.onEditorAction(null, 6, null))
    assertTrue(l.onEditorAction(null, 3, null) && got == "cats")
  }

  @Test fun k1() {
    val a = Robolectric.buildActivity(LoginActivity_::class.java).setup().get()
    // An editor action on the empty password field sets the required-password error. The login
    // listener returns true even for the unrelated action id 99.
    a.passwordInput.onEditorAction(6)
    assertEquals(a.errorMsgPasswordRequired, a.passwordInput.error)
    assertTrue(EditorActionListener(a, 1).onEditorAction(null, 99, null))
  }

  @Test fun kElse() {
    val search = androidx.appcompat.widget.SearchView(app)
    search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextSubmit(q: String) = true.also { got = q }
      override fun onQueryTextChange(q: String) = false
    })
    search.setQuery("dogs", false)
    // The SearchView installs an EditorActionListener on its text field, and action 3 there
    // submits the current query.
    assertTrue(Shadows.shadowOf(search.mSearchSrcTextView).onEditorActionListener is EditorActionListener)
    search.mSearchSrcTextView.onEditorAction(3)
    assertEquals("dogs", got)
  }
}
