/*
 * SpaceUsageRecord pairs a timestamp with an allocation, compares by value and prints as JSON,
 * nesting the allocation's own JSON form.
 */
package space.model

import org.junit.Assert.*
import org.junit.Test

class SpaceUsageRecordTest {
    @Test fun value() {
        val r = SpaceUsageRecord(7, SpaceAllocation.OTHER)
        assertEquals(r, SpaceUsageRecord(7, SpaceAllocation.OTHER))
        assertEquals(r.hashCode(), SpaceUsageRecord(7, SpaceAllocation.OTHER).hashCode())
        // A different timestamp alone breaks equality.
        assertNotEquals(r, SpaceUsageRecord(8, SpaceAllocation.OTHER))
        assertEquals("""{"timestamp":7,"allocation":"other"}""", r.toString())
    }
}
