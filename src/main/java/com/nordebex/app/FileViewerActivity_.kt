/*
 * Assigns the session and the HTTP client, and reads the url extra, before the base onCreate runs.
 * It then inflates the web layout, binds the reload and logout buttons to listener kinds 0 and 1,
 * and loads the page.
 */
package com.nordebex.app

import android.os.Bundle
import android.view.View
import app.screens.BaseFileViewerActivity
import app.screens.FileViewerClickListener
import app.session.SessionManager
import app.support.HttpClientFactory

/** The file viewer: loads the "url" extra in a web view (BaseFileViewerActivity). */
class FileViewerActivity_ : BaseFileViewerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        service = SessionManager.getInstance(this)
        viewerHelper = HttpClientFactory.getInstance(this)
        // The !! throws when the activity is started without the extra.
        url = intent.getStringExtra("url")!!
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        webView = findViewById(R.id.web_view)
        errorContainer = findViewById(R.id.error_container)
        findViewById<View>(R.id.reload_button).setOnClickListener(FileViewerClickListener(this, 0))
        findViewById<View>(R.id.logout_button).setOnClickListener(FileViewerClickListener(this, 1))
        webView.setListener(this, this)
        webView.loadUrl(url)
    }
}
