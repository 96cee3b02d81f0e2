/*
 * Checks CaptionsVisibilityChanged equality by its flag, its hashes of 1 for true and 0 for false,
 * and its toString form.
 */
package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class CaptionsVisibilityChangedTest {
    @Test fun value() {
        val v = CaptionsVisibilityChanged(true)
        assertEquals(listOf(v, 1, 0, "CaptionsVisibilityChanged(visible=true)"), listOf(CaptionsVisibilityChanged(true), v.hashCode(), CaptionsVisibilityChanged(false).hashCode(), "$v"))
        assertNotEquals(v, CaptionsVisibilityChanged(false))
    }
}
