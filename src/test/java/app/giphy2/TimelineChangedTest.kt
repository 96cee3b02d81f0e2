/*
 * Checks TimelineChanged equality by duration and its Long-style hash, under which 1 shl 32 hashes
 * to 1.
 */
package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class TimelineChangedTest {
    @Test fun value() {
        val v = TimelineChanged(5000)
        assertEquals(listOf(v, 5000, 1, "TimelineChanged(duration=5000)"), listOf(TimelineChanged(5000), v.hashCode(), TimelineChanged(1L shl 32).hashCode(), "$v"))
        assertNotEquals(v, TimelineChanged(1L shl 32))
    }
}
