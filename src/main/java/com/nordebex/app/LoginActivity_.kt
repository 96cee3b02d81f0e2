/*
 * Sets the login screen's collaborators and error strings before the base onCreate runs. It then
 * inflates the layout, finds the views and attaches listeners. A header tap and the login button
 * share one listener class, told apart by kinds 0 and 1. The password field's keyboard action uses
 * editor listener kind 1.
 */
package com.nordebex.app

import android.os.Bundle
import android.view.View
import app.giphy2.EditorActionListener
import app.runner2.TaskRunnable
import app.screens.LoginBaseActivity
import app.screens.LoginClickListener
import app.session.SessionManager
import app.settings.ApiClient

/** The login screen (the launcher): its collaborators, strings, views and listeners around LoginBaseActivity. */
class LoginActivity_ : LoginBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // LoginTask calls login on this service with the username and password typed into this
        // screen.
        authService = SessionManager.getInstance(this)
        apiClient = ApiClient.create(this)
        errorMsgLoginFailed = getString(R.string.login_failed)
        errorMsgUsernameRequired = getString(R.string.username_required)
        errorMsgPasswordRequired = getString(R.string.password_required)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        usernameInput = findViewById(R.id.username)
        passwordInput = findViewById(R.id.password)
        headerText = findViewById(R.id.header)
        urlLabel = findViewById(R.id.url_label)
        headerText.setOnClickListener(LoginClickListener(this, 0))
        findViewById<View>(R.id.login_button).setOnClickListener(LoginClickListener(this, 1))
        passwordInput.setOnEditorActionListener(EditorActionListener(this, 1))
    }

    /** Shows why the login failed (the server's message) in the login error dialog. */
    fun showError(message: String) = TaskRunnable(this, 15, message).run()
}
