/*
 * ContactInfo is a value type: equality and hashing cover all five fields, and toString produces
 * JSON with the fields in constructor order.
 */
package space.model

import org.junit.Assert.*
import org.junit.Test

class ContactInfoTest {
    @Test fun value() {
        val a = ContactInfo("Ann", "a@x", "1", "Road 1", "NO")
        assertEquals(a, ContactInfo("Ann", "a@x", "1", "Road 1", "NO"))
        assertEquals(a.hashCode(), ContactInfo("Ann", "a@x", "1", "Road 1", "NO").hashCode())
        // A change in the last field alone breaks equality.
        assertNotEquals(a, ContactInfo("Ann", "a@x", "1", "Road 1", "SE"))
        assertEquals("""{"name":"Ann","email":"a@x","phone":"1","address":"Road 1","country":"NO"}""", a.toString())
    }
}
