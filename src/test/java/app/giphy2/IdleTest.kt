package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class IdleTest {
    @Test fun INSTANCE() = assertTrue(Idle.INSTANCE is AnalyticsLogger)
}
