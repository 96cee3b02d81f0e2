/*
 * MemberInfo has an identity hash drawn from name and id, and a full hash that folds access level
 * and status on top of it. Equality covers all four fields, and toString gives JSON with
 * snake-case keys and lower-case enum names.
 */
package space.model

import members.AccessLevel
import members.MemberStatus
import org.junit.Assert.*
import org.junit.Test

class MemberInfoTest {
    @Test fun value() {
        val m = MemberInfo("Ann", "id1", AccessLevel.OWNER, MemberStatus.ACTIVE)
        val viewer = MemberInfo("Ann", "id1", AccessLevel.VIEWER, MemberStatus.ACTIVE)
        assertEquals(m, MemberInfo("Ann", "id1", AccessLevel.OWNER, MemberStatus.ACTIVE))
        assertNotEquals(m, viewer)
        // Changing only the access level leaves the identity hash the same, though equality fails.
        assertEquals(m.identityHash(), viewer.identityHash())
        assertEquals(m.identityHash() * 31 + listOf(AccessLevel.OWNER, MemberStatus.ACTIVE).hashCode(), m.hashCode())
        assertEquals("""{"display_name":"Ann","account_id":"id1","access_type":"owner","status":"active"}""", m.toString())
    }
}
