/*
 * Runs login, logout and device-token deletion of the SessionManager singleton against one local
 * backend shared by the whole class. The session id is read from the cookie manager's cookie after
 * "session=", and the backend's `sessions` and `deletedDeviceIds` show the server-side effects.
 */
package app.session

import android.webkit.CookieManager
import app.support.AppLogger
import backend.Backend
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nordebex.app.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    val app = RuntimeEnvironment.getApplication()
    val sm = SessionManager.getInstance(app)
    /**
     * Points the API at the shared backend before any request.
     */
    val api = sm.getApi().also { it.saveBaseUrl(b.url) }
    fun cookie() = CookieManager.getInstance().getCookie(b.url)

    /**
     * Started once in the companion, so every test in the class talks to the same server with one
     * account.
     */
    companion object { val b = Backend(mapOf("ann@x.org" to "pw")).start() }

    @Test fun getInstance() = assertSame(sm, SessionManager.getInstance(app))

    @Test fun getApi() = assertEquals(b.url, sm.getApi().baseUrl())

    /**
     * Login returns null on success and an error string otherwise. Success records the session on
     * the server and stores the login id in prefs, Crashlytics and AppLogger, while a base URL
     * with an extra path gives server_error.
     */
    @Test fun login() {
        assertEquals(app.getString(R.string.incorrect_credentials), sm.login("ann@x.org", "no"))
        assertNull(sm.login("ann@x.org", "pw"))
        assertEquals("ann@x.org", b.sessions[cookie().substringAfter("session=")])
        assertEquals("ann@x.org", api.preferences.getString("loginId", null))
        assertEquals("ann@x.org", FirebaseCrashlytics.getInstance().userId)
        assertEquals("ann@x.org", AppLogger.userId)
        api.saveBaseUrl(b.url + "/x")
        assertEquals(app.getString(R.string.server_error), sm.login("ann@x.org", "pw"))
    }

    /**
     * Logout ends the session and deletes the stored "fcmToken". A second logout with no cookies
     * left must not throw.
     */
    @Test fun logout() {
        sm.login("ann@x.org", "pw")
        val id = cookie().substringAfter("session=")
        api.preferences.edit().putString("fcmToken", "t1").commit()
        SessionManager.logout(sm)
        assertFalse(id in b.sessions)
        assertEquals("t1", b.deletedDeviceIds.last())
        CookieManager.getInstance().removeAllCookies(null)
        SessionManager.logout(sm)
    }

    @Test fun deleteDeviceToken() {
        sm.deleteDeviceToken("t2")
        assertEquals("t2", b.deletedDeviceIds.last())
    }
}
