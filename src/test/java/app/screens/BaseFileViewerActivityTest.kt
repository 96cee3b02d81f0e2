/*
 * Exercises the file-viewer activity against a local test server: permissions, web-view callbacks,
 * the progress HUD, the error view, back navigation and downloads. The activity is created with a
 * "url" extra pointing at the server, and most checks read the WebView shadow's last loaded URL,
 * logs, toasts and started activities.
 */
package app.screens

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View.*
import android.webkit.ValueCallback
import backend.Served
import com.nordebex.app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class BaseFileViewerActivityTest {
  // The init block runs before the property initializers below it, so `Served.url` is set when
  // `doc` and the activity are built.
  init { Served.point() }
  val doc = Served.url + "/doc"
  val c = Robolectric.buildActivity(FileViewerActivity_::class.java, Intent().putExtra("url", doc)).setup()
  val a = c.get()
  val w = shadowOf(a.webView)
  val perm = "android.permission.POST_NOTIFICATIONS"
  // Matches log messages by suffix, so any prefix added in front of the message is ignored.
  fun logged(s: String) = ShadowLog.getLogs().any { it.msg.endsWith(s) }
  fun toast() = ShadowToast.getTextOfLatestToast()

  @Test fun findView() = assertSame(a.webView, a.findView(R.id.web_view))

  // Starting with the error container visible, a toggle leaves both the web view and the container
  // gone.
  @Test fun toggleErrorView() {
    a.errorContainer.visibility = VISIBLE
    a.toggleErrorView()
    assertTrue(a.webView.visibility == GONE && a.errorContainer.visibility == GONE)
  }

  // Returns false and requests the permission until it is granted, then returns true.
  @Test fun ensurePermission() {
    assertFalse(a.ensurePermission(perm))
    assertEquals(perm, shadowOf(a).lastRequestedPermission.requestedPermissions[0])
    shadowOf(a.application).grantPermissions(perm)
    assertTrue(a.ensurePermission(perm))
  }

  // Pre-granted and explanation callbacks only log; nothing else is checked.
  @Test fun onPermissionLogOnly() {
    a.onPermissionPreGranted("p1")
    a.onPermissionNeedExplanation("p2")
    a.onPermissionDeclined(arrayOf("p3"))
    assertTrue(logged("PreGranted: p1") && logged("explanation: p2"))
  }

  // Granting reloads the original `doc` URL over the blank page.
  @Test fun onPermissionGranted() {
    a.webView.loadUrl("about:blank")
    a.onPermissionGranted(arrayOf(perm))
    assertEquals(doc, w.lastLoadedUrl)
  }

  // Request code 51426 with result -1 (RESULT_OK) hands the intent's data URI to the web view's
  // file callback as a one-element array.
  @Test fun onActivityResult() {
    var got: Array<Uri>? = null
    a.webView.fileCallback = ValueCallback { got = it }
    shadowOf(a).callOnActivityResult(51426, -1, Intent().setData(Uri.EMPTY))
    assertEquals(Uri.EMPTY, got!![0])
  }

  // After a second page is loaded, back returns to `doc`, and neither press finishes the activity.
  @Test fun onBackPressed() {
    a.onBackPressed()
    a.webView.loadUrl(Served.url + "/other")
    a.onBackPressed()
    assertTrue(w.lastLoadedUrl == doc && !a.isFinishing)
  }

  @Test fun lifecycle() {
    c.pause().resume().destroy()
    assertTrue(w.wasOnPauseCalled() && w.wasOnResumeCalled() && w.wasDestroyCalled() && a.webView.parent == null)
  }

  // Starting a page shows the existing HUD instead of replacing it. Once its inner dialog is
  // nulled, a second start must not throw.
  @Test fun h() {
    val hud = a.progressDialog!!
    a.onPageStarted(doc, null)
    assertTrue(hud.isShowing && hud === a.progressDialog)
    hud.mProgressDialog = null
    a.onPageStarted(doc, null)
  }

  @Test fun j() {
    a.onPageStarted(doc, null)
    a.onPageFinished(doc)
    assertFalse(a.progressDialog!!.isShowing)
  }

  // A failed load shows the error container and hides the HUD.
  @Test fun d() {
    a.webView.loadUrl("http://127.0.0.1:1/")
    a.onPageError(-1, "", "")
    assertTrue(a.errorContainer.visibility == VISIBLE && !a.progressDialog!!.isShowing)
  }

  // A PDF under /files enqueues exactly one download, hides the HUD and toasts download_started.
  // With `enqueue` throwing SecurityException and then IllegalArgumentException, the action ends
  // in "…SETTINGS" and `calls` ends at 2, so the result is "…SETTINGS2", and no toast appears.
  @Test fun k() {
    a.webView.loadUrl(Served.url + "/files/r.pdf")
    assertEquals(1, shadowOf(a.getSystemService(DownloadManager::class.java)).requestCount)
    assertFalse(a.progressDialog!!.isShowing)
    assertEquals(a.getString(R.string.download_started), toast())
    var calls = 0
    Shadow.extract<ShadowContextImpl>(a.baseContext).setSystemService("download", object : DownloadManager(a) {
      override fun enqueue(r: Request): Long = throw if (calls++ == 0) SecurityException() else IllegalArgumentException()
    })
    ShadowToast.reset()
    a.onDownloadRequested(doc, "s.pdf", null, 0, null, null)
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS2", shadowOf(a).nextStartedActivity.action + calls)
    assertNull(toast())
  }

  // An external page request is only logged.
  @Test fun i() {
    a.onExternalPageRequest("x:y")
    assertTrue(logged("External page requested: x:y"))
  }
}
