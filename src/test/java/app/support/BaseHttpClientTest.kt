/*
 * Checks the shared HTTP client's raw request, form posting and User-Agent format against a local
 * backend.
 */
package app.support

import backend.Backend
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseHttpClientTest {
    val http = HttpClientFactory.getInstance(RuntimeEnvironment.getApplication())
    companion object { val b = Backend(mapOf("a" to "p")).start() }

    /**
     * The backend records "d" as a deleted device id, which shows the request reached that route.
     */
    @Test fun sendRequest() {
        http.sendRequest(b.url + "/device-ids/d")
        assertEquals(listOf("d"), b.deletedDeviceIds)
    }

    @Test fun postForm() {
        // `add` takes the value first and the field name second, so this posts email=a and
        // password=p.
        val r = http.postForm(b.url + "/login") { add("a", "email"); add("p", "password") }
        // The 302 and its Location header are seen directly, so this call does not follow the
        // redirect.
        assertEquals(302, r.code)
        assertEquals(b.url + "/home", r.header("Location"))
    }

    /**
     * The pattern requires the app name, version, Android details in parentheses and a trailing
     * bracketed tag.
     */
    @Test fun userAgent() =
        assertTrue(http.userAgent().matches(Regex("ExampleApp/2\\.12\\.0 \\(Android .+\\) \\[ExampleApp]")))
}
