/*
 * Checks the login screen's header taps, which open the API host dialog, and the login button,
 * which runs validation.
 */
package app.screens

import android.widget.*
import backend.Served
import com.nordebex.app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class LoginClickListenerTest {
  val a = Robolectric.buildActivity(LoginActivity_::class.java).setup().get().also { Served.point() }

  // Nine taps show no dialog and the tenth opens one after the main looper idles. The host field
  // starts at the current URL, and saving trims the spaces around the entered value.
  @Test fun mode0() {
    repeat(9) { a.headerText.performClick() }
    assertNull(ShadowDialog.getLatestDialog())
    a.headerText.performClick()
    ShadowLooper.idleMainLooper()
    val d = ShadowDialog.getLatestDialog()
    val input = d.findViewById<EditText>(R.id.input_api_host)
    assertEquals(Served.url, "${input.text}")
    input.setText(" http://h:9 ")
    d.findViewById<Button>(android.R.id.button1).performClick()
    assertEquals("http://h:9", a.apiClient.baseUrl())
  }

  // An empty form sets the username-required error.
  @Test fun modeElse() {
    a.findViewById<Button>(R.id.login_button).performClick()
    assertEquals(a.errorMsgUsernameRequired, a.usernameInput.error)
  }
}
