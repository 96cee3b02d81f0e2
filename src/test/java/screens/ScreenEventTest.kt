/*
 * ScreenEvent maps an integer type to a named event for view tag 5. The emitter records each
 * dispatch as "tag name payload", so the tests compare plain strings. send builds and dispatches
 * one event per type, in order.
 */
package screens

import com.facebook.react.uimanager.events.RCTEventEmitter
import org.junit.Assert.*
import org.junit.Test

class ScreenEventTest {
    private val sent = ArrayList<String>()
    private val emitter = RCTEventEmitter { tag, name, map -> sent.add("$tag $name ${map?.toHashMap()}") }
    /**
     * The second constructor argument, 5, is the tag the emitter reports.
     */
    private fun send(vararg types: Int) = types.map { ScreenEvent(1, 5, it).apply { dispatch(emitter) } }

    @Test fun t0_2_4_6() {
        // All of these types share coalescing key 0.
        assertEquals(setOf(0.toShort()), send(0, 1, 2, 4, 5, 6).map { it.coalescingKey }.toSet())
        assertEquals("5 topHeaderBackButtonClickedEvent {}|5 topAppear {}|5 topDisappear {}|5 topWillAppear {}|5 topWillDisappear {}|5 topFinishTransitioning {}", sent.joinToString("|"))
    }

    @Test fun t3() {
        send(3)
        // The dismiss event carries a count of 1.
        assertEquals(listOf("5 topDismissed {dismissCount=1}"), sent)
    }

    @Test fun t7_8_12_13_14() {
        send(7, 8, 12, 13, 14)
        assertEquals("5 topDrawerClose {}|5 topDrawerOpen {}|5 topRequestClose {}|5 topShow {}|5 topRefresh {}", sent.joinToString("|"))
    }

    @Test fun t9_10() {
        // Blur and focus events do not coalesce, and they carry the view tag as their target.
        assertEquals(listOf(false, false), send(9, 10).map { it.canCoalesce() })
        assertEquals(listOf("5 topBlur {target=5}", "5 topFocus {target=5}"), sent)
    }

    @Test fun t11() {
        // Click events do not coalesce either.
        assertFalse(send(11)[0].canCoalesce())
        assertEquals(listOf("5 topClick {}"), sent)
    }
}
