/*
 * Bridges plain code to the suspending avatar fetch by blocking the calling thread until fetch
 * returns.
 */
package coroutines

import app.session.AvatarFetcher
import notifications.ImageCallback

/** Runs suspending work from plain code, blocking the caller until it is done. */
object CoroutineHelpers {
    fun runBlocking(fetcher: AvatarFetcher): ImageCallback? = kotlinx.coroutines.runBlocking { fetcher.fetch() }
}
