/*
 * SpaceAllocation is a tagged union: tag 1 holds an individual allocation, tag 2 a team usage, and
 * tag 3 matches OTHER. Equality compares the tag together with the payloads, and toString writes
 * the JSON form.
 */
package space.model

import org.junit.Assert.*
import org.junit.Test

class SpaceAllocationTest {
    /**
     * Tag 1 marks an individual allocation.
     */
    private fun individual(bytes: Long) = SpaceAllocation().apply { tag = 1; individual = IndividualAllocation(bytes) }

    @Test fun equals_hashCode() {
        assertEquals(individual(5), individual(5))
        assertEquals(individual(5).hashCode(), individual(5).hashCode())
        assertNotEquals(individual(5), individual(6))
        // same (null) payloads, other tag
        assertNotEquals(SpaceAllocation().apply { tag = 2 }, SpaceAllocation.OTHER)
        // An allocation with tag 3 and no payload equals the shared OTHER.
        assertEquals(SpaceAllocation().apply { tag = 3 }, SpaceAllocation.OTHER)
    }

    @Test fun toStringJson() {
        assertEquals("""{".tag":"individual","allocated":5}""", individual(5).toString())
        // The payload-free case prints as a bare string.
        assertEquals("\"other\"", SpaceAllocation.OTHER.toString())
    }
}
