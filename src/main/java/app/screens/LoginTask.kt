/*
 * Does a screen's blocking work off the UI thread, then hands the outcome back to it. For the
 * login kind, the auth service's answer decides the next step: null goes on to the main screen,
 * and a message is shown as an error. Every kind other than 0 takes the logout branch.
 */
package app.screens

import android.content.Intent
import app.session.SessionManager
import com.nordebex.app.LoginActivity_
import com.nordebex.app.MainActivity_
import com.nordebex.app.R
import java.io.IOException

/**
 * The screens' background work, by kind: 0 logs in with the login screen's typed credentials and
 * then, on the UI thread, opens the main screen or shows the server's message (the server error
 * when the request fails); 2 logs the SessionManager out.
 */
class LoginTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val activity = target as LoginActivity_
            val error = try {
                activity.authService.login(
                    activity.usernameInput.text.toString().trim(), activity.passwordInput.text.toString())
            } catch (e: IOException) {
                // A server that does not answer ends as any other server failure.
                activity.logger.error("Login failed. Reason: ${e.message}", e)
                activity.getString(R.string.server_error)
            }
            // Views may only be touched on the UI thread, so dismissing the progress dialog and
            // navigating wait for runOnUiThread.
            activity.runOnUiThread {
                activity.progressHud?.dismiss()
                // finish() takes the login screen off the back stack, so Back from the main screen
                // does not return to it.
                if (error == null) {
                    activity.startActivity(Intent(activity, MainActivity_::class.java))
                    activity.finish()
                } else {
                    activity.showError(error)
                }
            }
        } else {
            SessionManager.logout(target as SessionManager)
        }
    }
}
