/*
 * Checks the main screen's reload and logout buttons against the local test server, including the
 * device-token deletion on logout.
 */
package app.screens

import android.view.View
import android.webkit.CookieManager
import app.session.SessionManager
import backend.Served
import com.nordebex.app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainClickListenerTest {
  init {
    // A SessionManager of this test's application, so that logout reads the prefs the app writes.
    SessionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    Served.point()
  }
  val a = Robolectric.buildActivity(MainActivity_::class.java).setup().get()

  /**
   * Reload loads `lastUrl` and hides the error container.
   */
  @Test fun mode0() {
    a.lastUrl = Served.url + "/page"
    a.toggleErrorView()
    a.findViewById<View>(R.id.reload_button).performClick()
    assertEquals(a.lastUrl, shadowOf(a.webView).lastLoadedUrl)
    assertEquals(View.GONE, a.errorContainer.visibility)
  }

  /**
   * Logout ends the server session, deletes the device id stored under "fcmToken", starts
   * LoginActivity_ with request code -1 and finishes the activity.
   */
  @Test fun modeElse() {
    val id = CookieManager.getInstance().getCookie(Served.url).substringAfter("=")
    a.findViewById<View>(R.id.logout_button).performClick()
    Served.settle()
    assertFalse(id in Served.b.sessions)
    assertEquals(a.prefs.preferences.getString("fcmToken", null), Served.b.deletedDeviceIds.last())
    val next = shadowOf(a).nextStartedActivityForResult
    assertTrue(next.intent.component!!.className.endsWith("LoginActivity_") && next.requestCode == -1 && a.isFinishing)
  }
}
