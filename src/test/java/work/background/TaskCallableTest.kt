/*
 * Checks TaskCallable, whose int picks the job: 0 drains the heartbeat store into a compressed
 * string, 1 records a heartbeat for the current agent, and any other value hands out alarm ids
 * from a work database.
 */
package work.background

import a8.Clock
import android.util.Base64
import androidx.work.impl.WorkDatabase
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.function.Supplier
import java.util.zip.GZIPInputStream
import Y0.SettingEntry
import Y2.WorkDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class TaskCallableTest {
    private val status = NetworkStatus()
    private val store = HeartbeatStore(Supplier { status }, Supplier { Clock { "ua/1" } })

    @Test fun k0() {
        status.record(0, "ua/1")
        val out = TaskCallable(store, 0).call() as String
        assertTrue(out.matches(Regex("[\\w-]+")))
        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, matching the [\w-]+ check; the
        // gzip-compressed JSON lists each agent with its dates, time 0 giving 1970-01-01.
        val json = JSONObject(GZIPInputStream(Base64.decode(out, 11).inputStream()).reader().readText())
        assertEquals("""{"heartbeats":[{"agent":"ua\/1","dates":["1970-01-01"]}],"version":"2"}""", json.toString())
        assertTrue(status.heartbeats().isEmpty())
    }

    @Test fun k1() {
        assertNull(TaskCallable(store, 1).call())
        assertEquals("ua/1", status.heartbeats().single().agent)
    }

    @Test fun kElse() {
        val db = WorkDatabase()
        val ids = TaskCallable(WorkDatabaseHolder(db), 2)
        assertEquals(listOf(0, 1), listOf(ids.call(), ids.call()))
        // With the stored id at Int.MAX_VALUE, the call still returns it and then sets the stored
        // next id to 0 rather than overflowing.
        db.preferenceDao().insertPreference(SettingEntry("next_alarm_manager_id", Int.MAX_VALUE.toLong()))
        assertEquals(Int.MAX_VALUE, ids.call())
        assertEquals(0L, db.preferenceDao().getLongValue("next_alarm_manager_id"))
    }
}
