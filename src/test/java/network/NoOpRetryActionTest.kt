package network

import org.junit.Assert.assertEquals
import org.junit.Test

class NoOpRetryActionTest {
    @Test fun invoke() = assertEquals(Unit, NoOpRetryAction())
}
