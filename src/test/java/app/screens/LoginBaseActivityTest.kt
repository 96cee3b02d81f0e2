/*
 * Drives the login screen through validation, wrong credentials, an unreachable server and a
 * successful login against the local test server.
 */
package app.screens

import backend.Served
import com.nordebex.app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginBaseActivityTest {
  val a = Robolectric.buildActivity(LoginActivity_::class.java).setup().get().also { Served.point() }
  /**
   * Fills both fields, submits, and settles the server, so each step's dialog or navigation is in
   * place before the asserts.
   */
  fun login(u: String, p: String) {
    a.usernameInput.setText(u)
    a.passwordInput.setText(p)
    a.attemptLogin()
    Served.settle()
  }

  @Test fun findView() = assertSame(a.passwordInput, a.findView(R.id.password))

  /**
   * A username of one space fails validation like an empty one and creates no HUD. A wrong
   * password and port 1 on localhost show incorrect_credentials and server_error and hide the HUD.
   * A username padded with spaces still logs in and opens MainActivity_.
   */
  @Test fun attemptLogin() {
    login(" ", "")
    assertEquals(listOf(a.errorMsgUsernameRequired, a.errorMsgPasswordRequired, null),
      listOf(a.usernameInput.error, a.passwordInput.error, a.progressHud))
    login("ann@x.org", "no")
    assertEquals(a.getString(R.string.incorrect_credentials), (ShadowDialog.getLatestDialog() as MaterialDialog).view.getContentLayout().messageTextView!!.text)
    assertFalse(a.progressHud!!.isShowing)
    a.authService.getApi().saveBaseUrl("http://127.0.0.1:1")
    login("ann@x.org", "pw")
    assertEquals(a.getString(R.string.server_error), (ShadowDialog.getLatestDialog() as MaterialDialog).view.getContentLayout().messageTextView!!.text)
    assertFalse(a.progressHud!!.isShowing)
    Served.point(false)
    login(" ann@x.org ", "pw")
    assertTrue(shadowOf(a).nextStartedActivity.component!!.className.endsWith("MainActivity_") && a.isFinishing)
  }
}
