/*
 * Clicks the file viewer's reload and logout buttons and checks the page reload and the
 * server-side session end.
 */
package app.screens

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import backend.Served
import com.nordebex.app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileViewerClickListenerTest {
  init { Served.point() }
  val a = Robolectric.buildActivity(FileViewerActivity_::class.java,
    Intent().putExtra("url", Served.url + "/doc")).setup().get()

  /**
   * Reload loads the activity's `url` again over the blank page and hides the error container.
   */
  @Test fun action0() {
    a.toggleErrorView()
    a.webView.loadUrl("about:blank")
    a.findViewById<View>(R.id.reload_button).performClick()
    assertEquals(a.url, shadowOf(a.webView).lastLoadedUrl)
    assertEquals(View.GONE, a.errorContainer.visibility)
  }

  @Test fun actionElse() {
    // The session id is the cookie value after "=", which is used to check that the server drops
    // it.
    val id = CookieManager.getInstance().getCookie(Served.url).substringAfter("=")
    a.findViewById<View>(R.id.logout_button).performClick()
    // Settles the server before reading its session map, so the logout request has been handled.
    Served.settle()
    assertFalse(id in Served.b.sessions)
    assertTrue(shadowOf(a).nextStartedActivityForResult.intent.component!!.className.endsWith("LoginActivity_") && a.isFinishing)
  }
}
