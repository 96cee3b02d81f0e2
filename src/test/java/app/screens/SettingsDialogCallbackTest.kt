/*
 * Opens the hidden API settings dialog with ten header taps and checks how its radio choice and
 * host field select and save the base URL.
 */
package app.screens

import android.widget.*
import app.support.AppLogger
import backend.Served
import com.nordebex.app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class SettingsDialogCallbackTest {
  val a = Robolectric.buildActivity(LoginActivity_::class.java).setup().get().also { Served.point() }
  val staging = a.getString(R.string.api_base_url_staging)
  // Idles the main looper after the tenth tap so the dialog exists before `getLatestDialog` is
  // read.
  fun open() = repeat(10) { a.headerText.performClick() }.run {
    ShadowLooper.idleMainLooper()
    ShadowDialog.getLatestDialog()
  }
  // Selects a radio, types the host and presses the positive button, in that order.
  fun save(radio: Int, text: String) = open().run {
    findViewById<RadioButton>(radio).performClick()
    findViewById<EditText>(R.id.input_api_host).setText(text)
    findViewById<Button>(android.R.id.button1).performClick()
  }

  // The custom radio is preselected at first. With the staging URL saved, the staging radio is
  // checked instead, and picking prod disables the host field.
  @Test fun action0() {
    assertTrue(open().findViewById<RadioButton>(R.id.settings_custom_radio).isChecked)
    a.apiClient.saveBaseUrl(staging)
    val d = open()
    assertEquals(R.id.settings_staging_radio, d.findViewById<RadioGroup>(R.id.settings_radio_group).checkedRadioButtonId)
    d.findViewById<RadioButton>(R.id.settings_prod_radio).performClick()
    assertFalse(d.findViewById<EditText>(R.id.input_api_host).isEnabled)
  }

  // Custom with only spaces falls back to the prod URL. Staging ignores the typed text, shows the
  // staging URL in the label and sets the logger environment to "staging".
  @Test fun actionElse() {
    save(R.id.settings_custom_radio, "  ")
    assertEquals(a.getString(R.string.api_base_url_prod), a.apiClient.baseUrl())
    save(R.id.settings_staging_radio, "x")
    assertEquals(staging, a.urlLabel.text)
    assertEquals("staging", AppLogger.environment)
  }
}
