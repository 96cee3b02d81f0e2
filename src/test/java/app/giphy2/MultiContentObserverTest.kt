/*
 * The constructor of MultiContentObserver picks which target onChange notifies: a plain listener,
 * a cursor adapter, a content cache, a flag loader, or an accessibility module. Each test calls
 * onChange once and checks that target's reaction.
 */
package app.giphy2

import android.database.MatrixCursor
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule
import com.google.android.gms.internal.measurement.FlagContentLoader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class MultiContentObserverTest {
    val flag = U2.ContentCache()

    @Test fun k0() {
        var n = 0
        MultiContentObserver(A9.ContentChangeListener { n++ }, 0).onChange(false)
        assertEquals(1, n)
    }

    @Test fun k1() {
        val l = S.CursorAdapter(MatrixCursor(arrayOf("a")), true).apply { dataValid = false }
        val o = MultiContentObserver(l)
        o.onChange(false)
        // The adapter-backed observer restores dataValid on change and also delivers self
        // notifications.
        assertTrue(l.dataValid && o.deliverSelfNotifications())
    }

    @Test fun k2() {
        MultiContentObserver(flag, null, 2).onChange(false)
        // Mode 2 only sets the cache's sourceChanged flag.
        assertTrue(flag.sourceChanged.get())
    }

    @Test fun k3() {
        var ran = false
        val l = FlagContentLoader { ran = true }.apply { cachedFlags = mapOf(); listeners.add(0) }
        // The loader's callback runs and its cached flags are cleared before the
        // NullPointerException escapes.
        assertThrows(NullPointerException::class.java) { MultiContentObserver(l, 3).onChange(false) }
        assertTrue(ran && l.cachedFlags == null)
    }

    @Test fun k4() {
        val c = ReactApplicationContext(getApplication()).apply { activeReactInstance = true }
        val m = AccessibilityInfoModule(c).also { MultiContentObserver(it, 4).onChange(false) }
        // With an active React instance, the module sends a single event carrying false.
        assertEquals(listOf(false), m.sentEvents)
    }
}
