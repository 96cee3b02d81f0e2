/*
 * IndividualAllocation holds one allocated count, compares by value and prints as JSON.
 */
package space.model

import org.junit.Assert.*
import org.junit.Test

class IndividualAllocationTest {
    @Test fun value() {
        // The expected hash is 31 plus the allocated 5.
        assertEquals(36, IndividualAllocation(5).hashCode())
        assertEquals(IndividualAllocation(5), IndividualAllocation(5))
        assertNotEquals(IndividualAllocation(5), IndividualAllocation(6))
        assertEquals("""{"allocated":5}""", IndividualAllocation(5).toString())
    }
}
