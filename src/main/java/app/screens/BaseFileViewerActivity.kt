/*
 * Shows a page in an AdvancedWebView and acts as that view's listener. Page start and finish show
 * and hide a progress HUD, load errors swap the web view for an error container, and download
 * requests go to the system DownloadManager. Before Android 13, a download first needs the storage
 * permissions, and a missing one is requested through PermissionHelper. A later grant reloads url
 * rather than resuming the download. Subclasses must assign webView, errorContainer, url and the
 * other lateinit fields before the lifecycle callbacks run, since those callbacks read webView
 * directly.
 */
package app.screens

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.Toast
import app.callbacks.OnPermissionCallback
import app.compat.ContextPermissions
import app.permission.PermissionHelper
import app.session.SessionManager
import app.support.AppLogger
import app.support.HttpClientFactory
import com.kaopiz.kprogresshud.KProgressHUD
import com.nordebex.app.R
import im.delight.android.webview.AdvancedWebView

// Base activity that shows a file in an AdvancedWebView and handles downloads and permissions.
abstract class BaseFileViewerActivity : Activity(), AdvancedWebView.Listener, OnPermissionCallback {

    val viewerUrlPrefix = "https://docs.google.com/gview?embedded=true&chrome=true&url="

    val logger: AppLogger = AppLogger.instance

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException, and
     * onPause, onResume and onDestroy all read it.
     */
    public lateinit var webView: AdvancedWebView

    public lateinit var errorContainer: ViewGroup

    public lateinit var url: String

    /**
     * Created by the first onPageStarted and reused after that, so at most one HUD exists per
     * activity instance.
     */
    var progressDialog: KProgressHUD? = null

    public lateinit var service: SessionManager

    public lateinit var viewerHelper: HttpClientFactory

    /**
     * Runs at construction, before onCreate, so the tag is set on the AppLogger.instance logger
     * before any callback logs.
     */
    init {
        logger.setTag(BaseFileViewerActivity::class.java)
    }

    open fun findView(id: Int): View? {
        return findViewById(id)
    }

    /**
     * Each view is flipped on its own, so the two stay complementary only if exactly one of them
     * is visible beforehand. A page error shows the error container, and the reload click in
     * FileViewerClickListener swaps back.
     */
    fun toggleErrorView() {
        webView.visibility =
            if (webView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        errorContainer.visibility =
            if (errorContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Returns true at once when the permission is already held. Otherwise it starts an
     * asynchronous request and returns false, and the answer arrives later through the callbacks
     * below, so false means not yet granted.
     */
    fun ensurePermission(permission: String): Boolean{
        // Request a single permission if it's not already granted
        val isGranted = (ContextPermissions.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED)
        logger.info("Permission granted for $permission ? $isGranted")
        if (isGranted) {
            return true
        }
        if (this is OnPermissionCallback) {
            val helper = PermissionHelper()
            helper.activity = this
            helper.context = this
            helper.mRegistered = true
            helper.requestPermissions(permission)
        } else {
            throw IllegalArgumentException(
                "Activity must implement (OnPermissionCallback)"
            )
        }
        return false
    }

    final override fun onPermissionPreGranted(permission: String?) {
        logger.info("onPermissionPreGranted: $permission")
    }

    final override fun onPermissionNeedExplanation(permission: String?) {
        logger.info("Permission needs explanation: $permission")
    }

    final override fun onPermissionDeclined(permissions: Array<out String?>?) {
        logger.info("Permission Declined: $permissions")
    }

    /**
     * A grant does not resume the download that asked for it; it only reloads url in the web view.
     */
    final override fun onPermissionGranted(permissions: Array<out String?>?) {
        logger.info("Permission granted: $permissions")
        logger.info("SAVE requested.")
        webView.loadUrl(url)
    }

    /**
     * Forwarded after super so AdvancedWebView can complete requests it started itself, such as
     * its file chooser.
     */
    public final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        logger.debug(
            "Inside FileViewerActivity.onActivityResult(), requestCode: " + requestCode +
                    ", resultCode: " + resultCode +
                    ", intent: " +
                    intent
        )
        super.onActivityResult(requestCode, resultCode, intent)
        webView.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * super is never called, so back only walks the web view history; with no history left the key
     * does nothing and the activity stays open.
     */
    final override fun onBackPressed() {
        logger.info("Back pressed.")
        val wv = webView
        if (wv.canGoBack()) {
            wv.goBack()
        }
    }

    /**
     * The web view is detached and emptied before destroy(). Each step swallows exceptions, for
     * example a null parent failing the ViewGroup cast, so destroy() and super.onDestroy() still
     * run.
     */
    public final override fun onDestroy() {
        logger.debug("Inside FileViewerActivity.onCreate()")
        val wv = webView
        try {
            (wv.getParent() as ViewGroup).removeView(wv)
        } catch (e: Exception) {
        }
        try {
            wv.removeAllViews()
        } catch (e: Exception) {
        }
        wv.destroy()
        super.onDestroy()
    }

    public final override fun onPause() {
        logger.debug("Inside FileViewerActivity.onCreate()")
        webView.onPause()
        super.onPause()
    }

    public final override fun onResume() {
        super.onResume()
        logger.debug("Inside FileViewerActivity.onCreate()")
        webView.onResume()
    }

    /**
     * Later page starts only re-show the existing HUD's dialog if it was dismissed, so repeated
     * loads never create a second HUD.
     */
    final override fun onPageStarted(url: String, favicon: Bitmap?) {
        logger.info("GET $url started.")
        if (progressDialog == null) {
            progressDialog = AppLogger.showProgressHud(this)
        } else if (progressDialog!!.mProgressDialog != null && !progressDialog!!.mProgressDialog!!.isShowing) {
            progressDialog!!.mProgressDialog!!.show()
        }
    }

    final override fun onPageFinished(url: String) {
        logger.info("GET $url complete.")
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * ERROR_UNKNOWN is neither logged nor shown as the error view. progressDialog.dismiss() runs for
     * every error.
     */
    final override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
        if (errorCode != WebViewClient.ERROR_UNKNOWN) {
            logger.error(
                "GET $failingUrl failed. ErrorCode: " + errorCode +
                        ", description: " + description
            )
            // If an error arrives while the error container is already showing, this toggle swaps
            // back to the web view.
            toggleErrorView()
        }
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    final override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
        logger.info("Preparing to download file. URL: " + url + ", suggestedFilename: " + suggestedFilename)
        // On Android 13 (TIRAMISU) and later no storage permission is checked. Earlier, &&
        // short-circuits: READ is checked only once WRITE is granted, and a missing WRITE starts
        // its request and aborts this download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            (ensurePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ensurePermission(Manifest.permission.READ_EXTERNAL_STORAGE))
        ) {
            val request = DownloadManager.Request(Uri.parse(url))
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, suggestedFilename)
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The outer catch also covers the retry's enqueue. An IllegalArgumentException from
            // either attempt therefore opens the settings page and returns without the toast.
            try {
                try {
                    downloadManager.enqueue(request)
                } catch (e: SecurityException) {
                    // Retry without the completion notification
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    downloadManager.enqueue(request)
                }
            } catch (e: IllegalArgumentException) {
                // The Download Manager is disabled: open its app settings page
                try {
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // Opens the app details page of the Downloads provider package. A failure to
                    // open it is ignored and the error is still logged.
                    settingsIntent.data = Uri.parse("package:com.android.providers.downloads")
                    settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(settingsIntent)
                } catch (ignored: Exception) {
                }
                logger.error("Failed to download file. Download Manager is not enabled.")
                return
            }
            logger.info("File is being downloaded.")
            Toast.makeText(this, R.string.download_started, Toast.LENGTH_LONG).show()
        } else {
            logger.info("Some permissions are not granted. Aborting file download.")
        }
    }

    final override fun onExternalPageRequest(url: String) {
        logger.warning("External page requested: $url")
    }
}
