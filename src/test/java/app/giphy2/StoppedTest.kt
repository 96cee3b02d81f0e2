package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class StoppedTest {
    @Test fun INSTANCE() = assertTrue(Stopped.INSTANCE is AnalyticsLogger)
}
