/*
 * Checks both modes of HeaderConfigurer: form fields for a device id, and request headers built
 * from the HTTP client and stored cookies.
 */
package app.session

import android.webkit.CookieManager
import app.form.PostBuilder
import app.headers.HeaderBuilder
import app.support.HttpClientFactory
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeaderConfigurerTest {
    @Test fun mode0() {
        val p = PostBuilder()
        HeaderConfigurer("d1", 0).invoke(p)
        // Writes the built form into a buffer to compare the encoded body text.
        assertEquals("device_id=d1&platform=android", Buffer().also(p.a.build()::writeTo).readUtf8())
    }

    /**
     * With no stored cookie the Cookie header is an empty string. After one is set for the API
     * base URL, a second call overwrites it and also sets the requested-with and User-Agent
     * headers.
     */
    @Test fun modeElse() {
        val http = HttpClientFactory.getInstance(RuntimeEnvironment.getApplication())
        val h = HeaderBuilder()
        HeaderConfigurer(http, 1).invoke(h)
        assertEquals("", h.headers["Cookie"])
        CookieManager.getInstance().setCookie(http.api.baseUrl(), "s=1")
        HeaderConfigurer(http, 1).invoke(h)
        assertEquals(mapOf("X-Requested-With" to "XMLHttpRequest", "User-Agent" to http.userAgent(), "Cookie" to "s=1"), h.headers)
    }
}
