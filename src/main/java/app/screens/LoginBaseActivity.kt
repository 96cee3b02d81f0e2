/*
 * Base login screen that checks the username and password fields and flags each empty one with its
 * error text. Only when both are filled does it show a progress HUD and hand a LoginTask to
 * BackgroundRunner. Views, services and message strings are lateinit and must be assigned before
 * attemptLogin runs. tapCount is shared with LoginClickListener.
 */
package app.screens

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.session.SessionManager
import app.settings.ApiClient
import app.support.AppLogger
import app.util.BackgroundRunner
import com.kaopiz.kprogresshud.KProgressHUD
import com.nordebex.app.LoginActivity_

abstract class LoginBaseActivity : Activity() {
    lateinit var authService: SessionManager
    lateinit var apiClient: ApiClient
    val api: ApiClient get() = apiClient
    lateinit var urlLabel: TextView
    lateinit var usernameInput: EditText
    lateinit var passwordInput: EditText
    var progressHud: KProgressHUD? = null

    lateinit var headerText: TextView

    lateinit var subtitleText: TextView

    lateinit var footerText: TextView

    lateinit var errorMsgLoginFailed: String

    lateinit var errorMsgUsernameRequired: String

    lateinit var errorMsgPasswordRequired: String

    lateinit var loginHint:String

    /**
     * Incremented by LoginClickListener in mode 0 and reset to zero each time the settings dialog
     * opens.
     */
    var tapCount:Int = 0

    val logger = AppLogger.getInstance(LoginBaseActivity::class.java)

    fun findView(id: Int): View? {
        return findViewById(id)
    }

    fun attemptLogin() {
        var isValid = true

        // The username is trimmed, so whitespace-only input counts as empty; the password is not
        // trimmed.
        val username = usernameInput.text.toString().trim()
        if (username.isEmpty()) {
            usernameInput.error = errorMsgUsernameRequired
            isValid = false
        }

        val password = passwordInput.text.toString()
        if (password.isEmpty()) {
            passwordInput.error = errorMsgPasswordRequired
            isValid = false
        }

        // Both checks run first, so both fields can show errors at once; the cast requires this
        // instance to be a LoginActivity_.
        if (isValid) {
            progressHud = AppLogger.showProgressHud(this@LoginBaseActivity)
            BackgroundRunner.run(LoginTask(this@LoginBaseActivity as LoginActivity_, 0))
        }
    }
}
