/*
 * Checks AppLogger's formatting and where its output goes: logcat, Crashlytics and uploads to a
 * local backend. The logger tag is set from this class, so messages start with an abbreviated
 * class name, and upload checks poll the backend's received bodies.
 */
package app.support

import android.app.Activity
import android.util.Log
import android.view.View
import backend.Backend
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppLoggerTest {
    val crash = FirebaseCrashlytics.getInstance()
    init {
        // Points the HTTP client at the backend, so uploaded log lines end up in `b.logs`.
        HttpClientFactory.getInstance(RuntimeEnvironment.getApplication()).api.saveBaseUrl(b.url)
        // The class name is abbreviated to the first letter of each package segment, so
        // app.support.AppLoggerTest is shown as "[a.s.AppLoggerTest]".
        AppLogger.setTag(AppLoggerTest::class.java)
    }
    fun last() = ShadowLog.getLogsForTag("ExampleApp").last()
    companion object { val b = Backend(emptyMap()).start() }
    /**
     * Polls up to 50 times, 100 ms apart (about 5 seconds), because the upload is not yet there
     * when the log call returns.
     */
    fun arrived(s: String) = (1..50).any { Thread.sleep(100); b.logs.any { s in it } }

    @Test fun setTag() {
        AppLogger.info("x")
        assertEquals("[a.s.AppLoggerTest] x", last().msg)
    }

    @Test fun log() {
        // Each "{}" is replaced in order, so 3 and 5 give "got 3 of 5". The line goes to logcat at
        // WARN level, to Crashlytics, and into the upload with a "WARN" prefix.
        AppLogger.warning("got {} of {}", 3, 5)
        assertEquals(Log.WARN, last().type)
        assertEquals("[a.s.AppLoggerTest] got 3 of 5", crash.logs.last())
        assertTrue(arrived("WARN [a.s.AppLoggerTest] got 3 of 5\""))
    }

    @Test fun logThrowable() {
        val e = Exception("boom")
        // A throwable argument fills the placeholder, is attached to the logcat entry, is recorded
        // as a Crashlytics exception, and adds its stack trace to the upload after an escaped
        // newline.
        AppLogger.error("bad {}", e)
        assertSame(e, last().throwable)
        assertSame(e, crash.exceptions.last())
        assertTrue(arrived("ERROR [a.s.AppLoggerTest] bad java.lang.Exception: boom\\njava.lang.Exception: boom"))
    }

    @Test fun uploadLog() {
        AppLogger.environment = "e"
        AppLogger.session = "s"
        AppLogger.userId = "u"
        // The uploaded line reads "environment S:session U:user level message", followed by the
        // third argument after an escaped newline.
        AppLogger.uploadLog("INFO", "hi", "t")
        assertTrue(arrived("\"e S:s U:u INFO hi\\nt\""))
    }

    /**
     * The HUD is shown, cannot be canceled, and has its label hidden.
     */
    @Test fun showProgressHud() {
        val hud = AppLogger.showProgressHud(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertTrue(hud.mProgressDialog.isShowing)
        assertFalse(shadowOf(hud.mProgressDialog).isCancelable)
        assertEquals(View.GONE, hud.mProgressDialog.mLabelText.visibility)
    }
}
