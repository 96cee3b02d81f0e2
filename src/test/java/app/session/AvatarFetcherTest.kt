/*
 * Fetches avatar images from the local test server into a notification image callback.
 */
package app.session

import backend.Served
import com.nordebex.app.service.FcmService
import kotlinx.coroutines.runBlocking
import notifications.ImageCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AvatarFetcherTest {
  init { Served.point() }
  val service = Robolectric.buildService(FcmService::class.java).create().get()
  val cb = ImageCallback(service, "default")

  // A missing image yields null. A found one returns the same callback, whose built notification
  // then has a large icon.
  @Test fun fetch() = runBlocking {
    assertNull(AvatarFetcher(Served.url + "/none.png", service, cb).fetch())
    assertSame(cb, AvatarFetcher(Served.url + "/avatar.png", service, cb).fetch())
    assertNotNull(cb.build().getLargeIcon())
  }
}
