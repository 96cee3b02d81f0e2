/*
 * Checks that EmptyPostBody adds nothing to a PostBuilder, so the built form has size 0.
 */
package app.session

import app.form.PostBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class EmptyPostBodyTest {
    @Test fun invoke() {
        val p = PostBuilder()
        EmptyPostBody().invoke(p)
        assertEquals(0, p.a.build().size)
    }
}
