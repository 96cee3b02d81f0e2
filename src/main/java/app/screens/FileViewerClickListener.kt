/*
 * Click handler for the file viewer: action 0 reloads the page, and any other action logs out and
 * returns to the login screen.
 */
package app.screens

import android.content.Intent
import android.view.View
import app.util.BackgroundRunner
import com.nordebex.app.FileViewerActivity_
import com.nordebex.app.LoginActivity_

public class FileViewerClickListener : View.OnClickListener {
    val action: Int
    val activity: FileViewerActivity_

    constructor(activity: FileViewerActivity_, action: Int) : super() {
        this.action = action
        this.activity = activity
    }

    public override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                activity.logger.info("Reload requested.")
                // The reload is started first, then the toggle hides the error container and shows
                // the web view again.
                activity.webView.loadUrl(activity.url)
                activity.toggleErrorView()
            }
            else -> {
                activity.logger.info("Logout requested.")
                // The logout LoginTask runs in the background. The login screen opens and this
                // activity finishes without waiting for it.
                BackgroundRunner.run(LoginTask(activity.service, 2))
                // With a negative request code no result is delivered back, so this behaves like
                // startActivity.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        LoginActivity_::class.java
                    ),
                    -1,
                    null
                )
                activity.finish()
            }
        }
    }
}
