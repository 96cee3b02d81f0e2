/*
 * Base activity hosting an AdvancedWebView and reacting to its page events. It shows a progress
 * HUD while pages load and swaps in an error view on failures. The login page URL hands off to the
 * login activity, meeting URLs launch a native Jitsi conference built from the URL's path and
 * query, and downloads open a file viewer. Ordinary finished pages become lastUrl for reloads and
 * may prompt for the notification permission. Lifecycle calls and activity results are forwarded
 * to the web view, which is detached and destroyed on exit. api, webView and errorContainer must
 * be set before these callbacks fire, and api is already read in onCreate.
 */
package app.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.Toast
import app.compat.ContextPermissions
import app.permission.PermissionHelper
import app.session.SessionManager
import app.settings.ApiClient
import app.support.AppLogger
import app.support.HttpClientFactory
import com.nordebex.app.FileViewerActivity_
import com.nordebex.app.LoginActivity_
import com.nordebex.app.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.kaopiz.kprogresshud.KProgressHUD
import im.delight.android.webview.AdvancedWebView
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo

abstract class WebViewActivity: Activity(), AdvancedWebView.Listener {
    lateinit var prefs: ApiClient
    lateinit var service: SessionManager
    lateinit var sessionHelper: HttpClientFactory
    lateinit var api: ApiClient
    var progressHud: KProgressHUD? = null
    lateinit var webView: AdvancedWebView
    lateinit var errorContainer: ViewGroup
    /**
     * URL of the last ordinary page that finished loading. It starts as the base URL plus /home
     * and is what MainClickListener reloads.
     */
    lateinit var lastUrl:String
    val logger:AppLogger = AppLogger.getInstance(WebViewActivity::class.java)
    /**
     * Prefix that sends a page request to the native meeting screen instead of loading it as a
     * normal page.
     */
    private val jitsiBaseUrl = "https://meet.jit.si/"
    private val externalScheme = "external://"

    fun findView(id: Int): View? {
        return findViewById(id)
    }

    /**
     * Creates the HUD through AppLogger on first use; later calls reshow that same instance only
     * when it is hidden, so repeated page starts never stack HUDs.
     */
    fun showProgress() {
        if (progressHud == null) {
            progressHud = AppLogger.showProgressHud(this@WebViewActivity)
        }
        else if (!progressHud!!.isShowing) {
            progressHud!!.show()
        }
    }

    @Override
    override fun onPageError(errorCode:Int, description:String?, failingUrl:String?) {
        // ERROR_UNKNOWN leaves the error view alone, but the HUD is still dismissed below for
        // every error code.
        if (errorCode != WebViewClient.ERROR_UNKNOWN) {
            val msg = "GET $failingUrl failed. ErrorCode: $errorCode, description: $description"
            logger.error(msg)
            toggleErrorView()
        }
        if (progressHud != null) { progressHud!!.dismiss() }
    }

    /**
     * Each view is flipped from its current state rather than set to a fixed one. One call from
     * the normal state shows the error view, and a second call restores the web view.
     */
    fun toggleErrorView() {
        webView.visibility = if (webView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        errorContainer.visibility = if (errorContainer.visibility == ViewGroup.VISIBLE) ViewGroup.GONE else ViewGroup.VISIBLE
    }

    @Override
    override fun onPageStarted(url:String?, favicon:Bitmap?) {
        logger.info("GET $url started.")
        // This is an exact string match on the base URL plus /login, so a trailing slash or query
        // string on the URL falls through to the other branches.
        if (url == api.baseUrl() + "/login" ) {
            logger.info("Starting LoginActivity.")
            val loginIntent = Intent(this@WebViewActivity, LoginActivity_::class.java)
            startActivityForResult(loginIntent, Activity.RESULT_OK)
            finish()
        }
        else if (url != null && url.startsWith(jitsiBaseUrl)) {
            logger.info("Starting MeetingActivity.")
            val meetingUrl = url.toHttpUrlOrNull() // Meeting page request from WebView.

            if (meetingUrl != null) {
                // OkHttp always returns at least one path segment for a parsed URL, so a meeting
                // URL with an empty path yields an empty room name rather than an exception.
                val roomName = meetingUrl.pathSegments[0]
                val displayName = meetingUrl.queryParameter("name")
                val type = meetingUrl.queryParameter("type")
                val avatarUrl = meetingUrl.queryParameter("avatar")
                val userInfo = JitsiMeetUserInfo()
                // Any type other than the exact string student, including a missing parameter,
                // counts as a teacher and gets the features enabled below.
                val isTeacher = (type != "student") // Set default type as teacher.

                userInfo.setDisplayName(displayName)
                // An avatar that fails to parse leaves the avatar null instead of throwing.
                userInfo.setAvatar(if (avatarUrl != null) avatarUrl.toHttpUrlOrNull()?.toUrl() else null)

                // Every participant joins muted, with most optional features off. The last five
                // flags follow isTeacher; for example, type=student disables recording, kick-out
                // and the overflow menu.
                val options = JitsiMeetConferenceOptions.Builder()
                    .setRoom(roomName)
                    .setAudioMuted(true)
                    .setUserInfo(userInfo)
                    .setFeatureFlag("help.enabled", false)
                    .setFeatureFlag("pip.enabled", false)
                    .setFeatureFlag("add-people.enabled", false)
                    .setFeatureFlag("calendar.enabled", false)
                    .setFeatureFlag("call-integration.enabled", false)
                    .setFeatureFlag("close-captions.enabled", false)
                    .setFeatureFlag("invite.enabled", false)
                    .setFeatureFlag("live-streaming.enabled", false)
                    .setFeatureFlag("meeting-name.enabled", false)
                    .setFeatureFlag("meeting-password.enabled", false)
                    .setFeatureFlag("reactions.enabled", false)
                    .setFeatureFlag("video-share.enabled", isTeacher)
                    .setFeatureFlag("recording.enabled", isTeacher)
                    .setFeatureFlag("conference-timer.enabled", isTeacher)
                    .setFeatureFlag("kick-out.enabled", isTeacher)
                    .setFeatureFlag("overflow-menu.enabled", isTeacher)
                    .build()

                JitsiMeetActivity.launch(this@WebViewActivity, options)
            }
            else {
                logger.error("Failed opening Jitsi Meeting Activity. Couldn't parse meeting URL: $url.")
            }
        } else {
            // Only ordinary pages show the HUD; the login and meeting branches never start it.
            showProgress()
        }
    }

    @Override
    override fun onExternalPageRequest(url:String?) {
        logger.warning("External page requested: $url")
    }

    @Override
    override fun onPageFinished(url:String?) {
        logger.info("GET $url complete.")
        if (progressHud != null) { progressHud!!.dismiss() }
        // about:blank is taken as a failed print from a data table: the user gets a toast and the
        // view steps back to the page that printed.
        if (url == "about:blank") {
            logger.warning("Unable to print from DataTable.")
            Toast.makeText(this@WebViewActivity, R.string.error_file_print, Toast.LENGTH_LONG).show()
            val webView = this.webView
            if (webView.canGoBack()){
                webView.goBack()
            }
        }
        else if (url != null && url.startsWith(jitsiBaseUrl)) {
            logger.info("Stopped MeetingActivity.")
            val webView = this.webView
            if (webView.canGoBack()){
                webView.goBack()
            }
        }
        else {
            // Only ordinary pages reach here, so a reload never targets about:blank or a meeting
            // URL.
            if (url != null) {
                lastUrl = url
            }

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the check entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val perm = Manifest.permission.POST_NOTIFICATIONS
                val status = ContextPermissions.checkSelfPermission(this@WebViewActivity, perm)
                val granted = status == PackageManager.PERMISSION_GRANTED // Check if permission is already granted.

                logger.info("Permission granted for $perm ? $granted")

                // This runs after every ordinary page load, so the prompt is requested again after
                // each load while the permission stays denied.
                if (!granted) { // If not already granted.
                    val callback = PermissionCallback()
                    val permHelper = PermissionHelper()
                    permHelper.activity = this@WebViewActivity
                    permHelper.context = callback
                    permHelper.mRegistered = true
                    permHelper.requestPermissions(perm)
                    logger.info("POST_NOTIFICATIONS permission not yet granted. Prompting for permission.")
                }
            }
        }
    }

    @Override
    override fun onDownloadRequested(url:String?, suggestedFilename:String?, mimeType:String?, contentLength:Long, contentDisposition:String?, userAgent:String?) {
        logger.info("DOWNLOAD $url requested.")
        // Non-HTTP URLs such as data or blob URLs get a toast and stop here. A null URL passes
        // this check but then starts nothing.
        if (url != null && !url.startsWith("http")) {
            logger.warning("Unable to download file. URL is not HTTP/HTTPS: $url")
            Toast.makeText(this@WebViewActivity, R.string.error_file_open, Toast.LENGTH_LONG).show()
            if (progressHud != null) { progressHud!!.dismiss() }
            return
        }

        if (url != null) {
            val fileViewerActivity = Intent(this, FileViewerActivity_::class.java)
            fileViewerActivity.putExtra("url", url)
            // The viewer receives the address in the url extra. Its result comes back through
            // onActivityResult, which forwards it to the web view.
            startActivityForResult(fileViewerActivity, Activity.RESULT_OK)
        }
        if (progressHud != null) { progressHud!!.dismiss() }
    }


    @Override
    override fun onActivityResult(requestCode:Int, resultCode:Int, intent:Intent?) {
        logger.debug("Inside MainActivity.onActivityResult(), requestCode: ${requestCode}, resultCode: $resultCode, intent: $intent")
        super.onActivityResult(requestCode, resultCode, intent)
        webView.onActivityResult(requestCode, resultCode, intent) // Receive the web page's activity result.
    }

    @Override
    override fun onBackPressed() {
        logger.info("Back pressed.")
        // Back walks the web history first and leaves the activity only when no history remains.
        if (webView.canGoBack()){
            webView.goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    @Override
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("Inside MainActivity.onCreate()")

        // Initializes the shared Firebase Analytics instance.
        Firebase.analytics

        // Default reload target until the first ordinary page finishes.
        lastUrl = api.baseUrl() + "/home"
    }

    override fun onDestroy() {
        logger.debug("Inside MainActivity.onDestroy()")
        val webView = this.webView

        // The web view is detached from its parent before destroy. Failures such as a missing
        // parent (which breaks the cast) are swallowed, so destroy and super.onDestroy still run.
        try {
            val parent: ViewGroup = webView.parent as ViewGroup
            parent.removeView(webView)
        }
        catch (ex:Exception) {}

        try { webView.removeAllViews() }
        catch (ex:Exception) {}
        webView.destroy()
        super.onDestroy()
    }

    @Override
    override fun onPause() {
        logger.debug("Inside MainActivity.onPause()")
        // The web view is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is active.
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        logger.debug("Inside MainActivity.onResume()")
        webView.onResume()
    }
}
