/*
 * Sets the settings, API, session and HTTP client before the base onCreate runs. It then builds
 * the web screen, binds reload and logout to listener kinds 0 and 1, and loads lastUrl. Last, it
 * asks Firebase Messaging for the push token, with dispatcher kind 5 as the completion listener.
 */
package com.nordebex.app

import android.os.Bundle
import android.view.View
import app.dispatch.CallbackDispatcher
import app.screens.MainClickListener
import app.screens.WebViewActivity
import app.session.SessionManager
import app.settings.ApiClient
import app.support.HttpClientFactory
import com.google.firebase.messaging.FirebaseMessaging
import tasks.TaskExecutors

/** The main screen: the service's pages in a web view (WebViewActivity), starting at <base>/home. */
class MainActivity_ : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // These are two separate ApiClient objects over the same preference file, so a URL saved
        // through one is seen through the other. TokenUpdate writes the push token through prefs.
        prefs = ApiClient.create(this)
        api = ApiClient.create(this)
        service = SessionManager.getInstance(this)
        sessionHelper = HttpClientFactory.getInstance(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        webView = findViewById(R.id.web_view)
        errorContainer = findViewById(R.id.error_container)
        findViewById<View>(R.id.reload_button).setOnClickListener(MainClickListener(this, 0))
        findViewById<View>(R.id.logout_button).setOnClickListener(MainClickListener(this, 1))
        webView.setListener(this, this)
        webView.loadUrl(lastUrl)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskExecutors.immediate, CallbackDispatcher(this, 5))
    }
}
