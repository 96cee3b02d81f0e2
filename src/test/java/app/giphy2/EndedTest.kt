package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class EndedTest {
    @Test fun INSTANCE() = assertTrue(Ended.INSTANCE is AnalyticsLogger)
}
