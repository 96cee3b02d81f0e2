/*
 * Pins KeyboardState to OPEN, then CLOSED.
 */
package app.giphy2

import org.junit.Assert.assertEquals
import org.junit.Test

class KeyboardStateTest {
    @Test fun enum() = assertEquals(listOf(KeyboardState.OPEN, KeyboardState.CLOSED), KeyboardState.values().toList())
}
