/*
 * Click handler for the main screen. Mode 0 reloads lastUrl and flips the web and error views. Any
 * other mode hands a LoginTask with mode 2 to BackgroundRunner, starts the login activity and
 * finishes this one.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.view.View
import com.nordebex.app.LoginActivity_
import com.nordebex.app.MainActivity_
import app.util.BackgroundRunner

class MainClickListener: View.OnClickListener {
    private var mode:Int
    private var activity:MainActivity_

    constructor(activity:MainActivity_, mode:Int) {
        this.mode = mode
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.logger.info("Reload requested.")
                activity.webView.loadUrl(activity.lastUrl)
                // toggleErrorView flips both visibilities, so this restores the web view only
                // while the error view is the one shown.
                activity.toggleErrorView()
            }
            else -> {
                activity.logger.info("Logout requested.")
                BackgroundRunner.run(LoginTask(activity.service, 2))
                activity.startActivityForResult(Intent(activity, LoginActivity_::class.java), Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
