/*
 * NetworkState behaves as a value of status and message. retryAction plays no part in equality or
 * hashing, and reading it before it is set throws.
 */
package network

import org.junit.Assert.*
import org.junit.Test

class NetworkStateTest {
    @Test fun value() {
        val failed = NetworkState(null, "timeout").apply { retryAction = NoOpRetryAction }
        // Equality holds although retryAction is set on only one side.
        assertEquals(failed, NetworkState(null, "timeout"))
        assertEquals(failed.hashCode(), NetworkState(null, "timeout").hashCode())
        // The two running constants are distinct values.
        assertNotEquals(NetworkState.RUNNING, NetworkState.RUNNING_INITIAL)
        assertEquals(NetworkState.SUCCESS, NetworkState(NetworkStatus.SUCCESS, null))
        assertEquals("NetworkState(status=RUNNING, msg=null)", NetworkState.RUNNING.toString())
        assertThrows(UninitializedPropertyAccessException::class.java) { NetworkState(null, null).retryAction }
    }
}
