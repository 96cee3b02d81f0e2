/*
 * Exercises the main web-view activity against the local test server: loading, the error view,
 * login redirects, meeting links, downloads, file chooser results, back navigation and lifecycle.
 * The activity starts at /home, and page loads run its callbacks, which the tests read through the
 * WebView shadow, toasts, logs and started activities.
 */
package app.screens

import android.content.Intent
import android.net.Uri
import android.view.View.*
import android.webkit.ValueCallback
import app.session.SessionManager
import backend.Served
import com.nordebex.app.*
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
  init { Served.point() }
  val c = Robolectric.buildActivity(MainActivity_::class.java).setup()
  val a = c.get()
  val w = shadowOf(a.webView)
  val home = Served.url + "/home"
  val other = Served.url + "/other"
  fun next() = shadowOf(a).nextStartedActivityForResult.intent
  fun load(url: String) = a.webView.loadUrl(url)
  // Loads the URL and reads the conference options from the extra of the activity started next.
  fun jitsi(url: String) = load(url).let { shadowOf(a).nextStartedActivity.getSerializableExtra("JitsiMeetConferenceOptions") as JitsiMeetConferenceOptions }
  fun toast() = ShadowToast.getTextOfLatestToast()

  @Test fun findView() = assertSame(a.errorContainer, a.findView(R.id.error_container))

  // Showing progress reuses the existing HUD object and shows it.
  @Test fun showProgress() {
    val hud = a.progressHud!!
    a.showProgress()
    assertTrue(hud.isShowing && hud === a.progressHud)
  }

  // From the initial state, a toggle hides the web view and shows the error container.
  @Test fun toggleErrorView() {
    a.toggleErrorView()
    assertEquals(listOf(GONE, VISIBLE), listOf(a.webView.visibility, a.errorContainer.visibility))
  }

  @Test fun onPageError() {
    load("http://127.0.0.1:1/")
    a.onPageError(-1, null, null)
    assertTrue(a.errorContainer.visibility == VISIBLE && !a.progressHud!!.isShowing)
  }

  // With the session logged out, starting /home opens LoginActivity_ for a result and finishes the
  // activity.
  @Test fun onPageStarted_login() {
    SessionManager.logout(a.service)
    load(home)
    assertTrue(next().component!!.className.endsWith("LoginActivity_") && a.isFinishing)
  }

  // The room comes from the path and the display name from the "name" query value, and
  // "type=student" turns recording off. A link without a query enables kick-out.
  @Test fun onPageStarted_jitsi() {
    val o = jitsi("https://meet.jit.si/room1?name=Ann&type=student")
    assertEquals("room1 Ann false", "${o.room} ${o.userInfo.displayName} ${o.featureFlags["recording.enabled"]}")
    assertEquals(true, jitsi("https://meet.jit.si/room2").featureFlags["kick-out.enabled"])
  }

  @Test fun onExternalPageRequest() {
    a.onExternalPageRequest("x:y")
    assertTrue(ShadowLog.getLogs().last().msg.endsWith("External page requested: x:y"))
  }

  // A blank page toasts error_file_print and loads /home again.
  @Test fun onPageFinished_blank() {
    load("about:blank")
    assertEquals(listOf(a.getString(R.string.error_file_print), home), listOf(toast(), w.lastLoadedUrl))
  }

  // Finishing a meeting URL loads /home again.
  @Test fun onPageFinished_jitsi() {
    load(other)
    a.onPageFinished("https://meet.jit.si/room1")
    assertEquals(home, w.lastLoadedUrl)
  }

  // A normal page is saved as `lastUrl` and triggers the notification permission request.
  @Test fun onPageFinished_normal() {
    load(other)
    assertEquals(listOf(other, "android.permission.POST_NOTIFICATIONS"),
      listOf(a.lastUrl, shadowOf(a).lastRequestedPermission.requestedPermissions[0]))
  }

  // A blob URL is refused with error_file_open and the HUD is hidden.
  @Test fun onDownloadRequested_reject() {
    a.showProgress()
    a.onDownloadRequested("blob:x", null, null, 0, null, null)
    assertTrue(toast() == a.getString(R.string.error_file_open) && !a.progressHud!!.isShowing)
  }

  // A PDF opens a new activity for a result, with the file URL in its "url" extra, and the HUD is
  // hidden.
  @Test fun onDownloadRequested_open() {
    load(Served.url + "/files/r.pdf")
    assertTrue(next().getStringExtra("url") == Served.url + "/files/r.pdf" && !a.progressHud!!.isShowing)
  }

  @Test fun onActivityResult() {
    var got: Array<Uri>? = null
    a.webView.fileCallback = ValueCallback { got = it }
    shadowOf(a).callOnActivityResult(51426, -1, Intent().setData(Uri.EMPTY))
    assertEquals(Uri.EMPTY, got!![0])
  }

  // Back returns from the second page to /home, and a second back, with no history left, finishes
  // the activity.
  @Test fun onBackPressed() {
    load(other)
    a.onBackPressed()
    assertEquals(home, w.lastLoadedUrl)
    a.onBackPressed()
    assertTrue(a.isFinishing)
  }

  @Test fun onCreate() = assertEquals(home, a.lastUrl)

  @Test fun lifecycle() {
    c.pause().resume().destroy()
    assertTrue(w.wasOnPauseCalled() && w.wasOnResumeCalled() && w.wasDestroyCalled() && a.webView.parent == null)
  }
}
