/*
 * Checks that LoginFormBody encodes email, password and remember=on in that order, with "@"
 * escaped as %40.
 */
package app.session

import app.form.PostBuilder
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginFormBodyTest {
    @Test fun invoke() {
        val p = PostBuilder()
        LoginFormBody("u@x", "pw").invoke(p)
        assertEquals("email=u%40x&password=pw&remember=on", Buffer().also(p.a.build()::writeTo).readUtf8())
    }
}
