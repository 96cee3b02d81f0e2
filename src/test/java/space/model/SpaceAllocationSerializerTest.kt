/*
 * readAllocation turns JSON from a token reader into a SpaceAllocation chosen by its ".tag" field.
 * write emits the same form, so a written value read back must be equal to the original. Unknown
 * tags and the bare-string form map to the shared OTHER instance, while a missing tag or a missing
 * required field is a parse error.
 */
package space.model

import com.fasterxml.jackson.core.JsonParseException
import jsonimpl.BaseTokenReader
import jsonio.TokenWriter
import limits.LimitPolicy
import org.junit.Assert.*
import org.junit.Test

class SpaceAllocationSerializerTest {
    private fun read(json: String) = SpaceAllocationSerializer.readAllocation(BaseTokenReader(json))

    @Test fun read() {
        // Unknown fields are skipped, nested ones included.
        assertEquals(IndividualAllocation(9), read("""{".tag": "individual", "allocated": 9, "extra": {"a": [1]}}""").individual)
        val team = read("""{".tag":"team","used":1,"pending":2,"free":3,"allocation_limit":"alert_only","limit":4}""")
        // A team allocation is recorded as tag 2.
        assertEquals(2, team.tag)
        assertEquals(SpaceUsage(1, 2, 3, LimitPolicy.ALERT_ONLY, 4), team.team)
        // A bare string tag is accepted as well as an object.
        assertSame(SpaceAllocation.OTHER, read("\"other\""))
        // An unknown tag falls back to OTHER instead of failing.
        assertSame(SpaceAllocation.OTHER, read("""{".tag":"future","x":1}"""))
        val e = assertThrows(JsonParseException::class.java) { read("""{"allocated":9}""") }
        assertTrue(e.message!!.contains(".tag"))
        assertThrows(JsonParseException::class.java) { read("""{".tag":"individual"}""") }
        // The token reader already fails on these inputs during construction, before
        // readAllocation is reached.
        for (bad in listOf("}", "\"\\u00")) assertThrows(JsonParseException::class.java) { BaseTokenReader(bad) }
    }

    @Test fun write() {
        val team = SpaceAllocation().apply { tag = 2; this.team = SpaceUsage(1, 2, 3, LimitPolicy.OFF, 4) }
        for (value in listOf(team, SpaceAllocation.OTHER)) {
            val g = TokenWriter(true)
            SpaceAllocationSerializer.INSTANCE.write(value, g)
            // Each value must survive a write and a read unchanged.
            assertEquals(value, read(g.toString()))
        }
    }
}
