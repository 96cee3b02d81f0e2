/*
 * Shared backend for tests. A single server is started with one account when the object is first
 * used. Helpers point every API client at it, optionally log in, and wait for queued work to
 * finish.
 */
package backend

import app.session.SessionManager
import app.settings.ApiClient
import app.support.HttpClientFactory
import app.util.BackgroundRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

object Served {
  val b = Backend(mapOf("ann@x.org" to "pw")).start()
  val url get() = b.url

  fun point(login: Boolean = true) = RuntimeEnvironment.getApplication().let { app ->
    listOf(ApiClient(app), SessionManager.getInstance(app).getApi(), HttpClientFactory.getInstance(app).api).forEach { it.saveBaseUrl(url) }
    if (login) SessionManager.getInstance(app).login("ann@x.org", "pw")
  }

  fun settle() {
    // get() blocks until the executor has run the empty task. The main looper is idled afterwards,
    // so callbacks posted by that background work also run.
    BackgroundRunner.executor.submit {}.get()
    ShadowLooper.idleMainLooper()
  }
}
