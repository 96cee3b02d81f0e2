package app.screens

import android.content.Intent
import app.session.SessionManager
import com.nordebex.app.LoginActivity_
import com.nordebex.app.MainActivity_

/**
 * The screens' background work, by kind: 0 logs in with the login screen's typed credentials and
 * then, on the UI thread, opens the main screen or shows the server's message; 2 logs the
 * SessionManager out.
 */
class LoginTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val activity = target as LoginActivity_
            val error = activity.authService.login(
                activity.usernameInput.text.toString().trim(), activity.passwordInput.text.toString())
            activity.runOnUiThread {
                activity.progressHud?.dismiss()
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
