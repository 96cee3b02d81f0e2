/*
 * Checks that the four PlayerState instances are distinct from one another.
 */
package app.giphy2

import app.giphy2.PlayerState.*
import org.junit.Assert.*
import org.junit.Test

class PlayerStateTest {
    @Test fun instances() = assertEquals(4, setOf(playing, loading, idle, error).size)
}
