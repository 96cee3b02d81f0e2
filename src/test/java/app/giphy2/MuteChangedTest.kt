/*
 * Checks MuteChanged equality by its flag, its hashes of 1 and 0, and its toString form.
 */
package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class MuteChangedTest {
    @Test fun value() {
        val v = MuteChanged(true)
        assertEquals(listOf(v, 1, 0, "MuteChanged(muted=true)"), listOf(MuteChanged(true), v.hashCode(), MuteChanged(false).hashCode(), "$v"))
        assertNotEquals(v, MuteChanged(false))
    }
}
