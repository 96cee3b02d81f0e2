/*
 * SpaceUsage compares used, pending, free, limit policy and limit by value. It prints them as JSON
 * with snake-case keys and lower-case policy names.
 */
package space.model

import limits.LimitPolicy
import org.junit.Assert.*
import org.junit.Test

class SpaceUsageTest {
    @Test fun value() {
        val u = SpaceUsage(10, 20, 1, LimitPolicy.OFF, 5)
        assertEquals(u, SpaceUsage(10, 20, 1, LimitPolicy.OFF, 5))
        assertEquals(u.hashCode(), SpaceUsage(10, 20, 1, LimitPolicy.OFF, 5).hashCode())
        // A different limit policy alone breaks equality.
        assertNotEquals(u, SpaceUsage(10, 20, 1, LimitPolicy.STOP_SYNC, 5))
        assertEquals("""{"used":10,"pending":20,"free":1,"allocation_limit":"off","limit":5}""", u.toString())
    }
}
