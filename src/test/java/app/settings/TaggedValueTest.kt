/*
 * Checks that TaggedValue keeps its tag and accepts a null value.
 */
package app.settings

import org.junit.Assert.*
import org.junit.Test

class TaggedValueTest {
    @Test fun ctor() {
        val v = TaggedValue("t", null)
        assertEquals("t", v.tag)
        assertNull(v.value)
    }
}
