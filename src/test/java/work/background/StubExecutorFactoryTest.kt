/*
 * Checks StubExecutorFactory, one class answering many unrelated interfaces: flag values chosen by
 * its int, segment layouts for tracks, DRM calls that throw, ViewModel and JS executor creation,
 * its name, a sampling profiler, preference summaries and a few fixed answers. Most tests build it
 * with 3; another int or a StorageManager changes what getValue reads.
 */
package work.background

import android.graphics.RectF
import android.media.MediaDrmException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.EditTextPreference
import com.facebook.hermes.instrumentation.HermesSamplingProfiler
import com.facebook.hermes.reactexecutor.HermesExecutor
import com.google.android.gms.internal.measurement.*
import e6.*
import fa.StorageManager
import g6.LayoutOptions
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class StubExecutorFactoryTest {
    class Vm : ViewModel()
    class NoArg(val x: Int) : ViewModel()
    private val f = StubExecutorFactory(3)
    private val b = ByteArray(1)

    @Test fun getValue() {
        /**
         * Each flag gets a value and factories 4 to 13 read them in the same order; factories 6
         * and 8 return their Long values as Int, while 7 and 9 keep them Long.
         */
        listOf(FlagSet1.flag, FlagSet2.flag, FlagSet3.flag1, FlagSet3.flag2, FlagSet3.flag3, FlagSet3.flag4, FlagSet3.flag5, FlagSet3.flag6, FlagSet4.flag, FlagSet5.flag)
            .zip(listOf(true, false, 6L, 7L, 8L, 9L, "10", true, false, true)) { k, v -> k.set(v) }
        assertEquals(listOf(true, false, 6, 7L, 8, 9L, "10", true, false, true), (4..13).map { StubExecutorFactory(it).getValue() })
        assertEquals(true, StubExecutorFactory(StorageManager()).getValue())
    }

    @Test fun computeSegmentLayouts() {
        val g = TrackGroup(TrackEntry(100), TrackEntry(400), TrackEntry(1600))
        // A single-track selection gets a FixedLayout, a null selection stays null, and the
        // three-track one an AdaptiveLayout whose five checkpoints run from (0, 0) to (3600,
        // 3200).
        val l = f.computeSegmentLayouts(arrayOf(TrackInfo(g, intArrayOf(0, 1, 2), 0), TrackInfo(g, intArrayOf(1), 0), null), LayoutOptions())
        assertTrue(l[1] is FixedLayout)
        assertNull(l[2])
        assertEquals(listOf(0L, 0L, 500L, 100L, 800L, 400L, 2000L, 1600L, 3600L, 3200L).chunked(2) { TimePoint(it[0], it[1]) },
            (l[0] as AdaptiveLayout).checkpoints)
    }

    @Test fun dummyDrm() {
        // Opening a session throws MediaDrmException and every key, property and provisioning call
        // throws IllegalStateException; closing and releasing do not throw.
        assertThrows(MediaDrmException::class.java) { f.openSession() }
        listOf({ f.applyKeyResponse(b, b) }, { f.createKeyRequest(b, listOf<Any>(), 0, HashMap<Any, Any>()) },
            { f.decryptData(b, b) }, { f.getPropertyBag() }, { f.parseProvision(b) }, { f.queryKeyStatus(b) },
            { f.removeKeys(b) }, { f.restoreSession("", b) }).forEach { assertThrows(IllegalStateException::class.java) { it() } }
        f.closeSession(b)
        f.release()
    }

    @Test fun createViewModel() {
        val ex = object : CreationExtras() {}
        // Both create overloads build a no-argument ViewModel; a class without a no-argument
        // constructor fails with the message shown.
        assertTrue(f.create(Vm::class.java) is Vm)
        assertTrue(f.create(Vm::class, ex) is Vm)
        val e = assertThrows(RuntimeException::class.java) { f.create(NoArg::class.java, ex) }
        assertEquals("Cannot create an instance of ${NoArg::class.java}", e.message)
    }

    @Test fun createJsExecutor() = assertTrue(f.create() is HermesExecutor)

    @Test fun toString_() {
        // Built with 3 the factory names itself JSIExecutor+HermesRuntime; built with 4 it keeps
        // Object's class@hash form.
        assertEquals("JSIExecutor+HermesRuntime", "$f")
        assertTrue("${StubExecutorFactory(4)}".startsWith("work.background.StubExecutorFactory@"))
    }

    @Test fun samplingProfiler() {
        val file = File.createTempFile("trace", ".json").apply { writeText("old") }
        f.startSamplingProfiler()
        assertTrue(HermesSamplingProfiler.enabled)
        // Stopping writes the trace to the given path, replacing old with the empty content
        // asserted below.
        f.stopSamplingProfiler(file.path)
        assertFalse(HermesSamplingProfiler.enabled)
        assertEquals("", file.readText())
    }

    @Test fun getSummaryText() {
        val p = EditTextPreference(RuntimeEnvironment.getApplication())
        assertEquals("Not set", f.provideSummary(p))
        p.text = "v"
        assertEquals("v", f.provideSummary(p))
    }

    @Test fun getThreadCount() = assertEquals(1, f.getThreadCount())

    @Test fun newMap() = assertTrue(f.newMap() is TreeMap<*, *>)

    @Test fun resolveValue() = assertNull(f.resolveValue(object : t6.ValueKey {}))

    @Test fun createLinePath() {
        val r = RectF()
        StubExecutorFactory.createLinePath(1f, 2f, 3f, 4f).computeBounds(r, true)
        assertEquals(RectF(1f, 2f, 3f, 4f), r)
    }

    @Test fun noop() {
        // reset and setListener change nothing visible: the name stays the same.
        f.reset()
        f.setListener(object : app.adapter.Callback {})
        assertEquals("JSIExecutor+HermesRuntime", "$f")
    }
}
