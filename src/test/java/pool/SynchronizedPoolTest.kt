/*
 * Pool of capacity one: acquire on an empty pool gives null, release succeeds once and is refused
 * when full, and acquire returns the released object.
 */
package pool

import org.junit.Assert.*
import org.junit.Test

class SynchronizedPoolTest {
    @Test fun acquire_release() {
        val pool = SynchronizedPool(1)
        assertNull(pool.acquire())
        val item = Any()
        assertTrue(pool.release(item))
        // The pool is full, so a second release is refused.
        assertFalse(pool.release(Any()))
        assertSame(item, pool.acquire())
    }
}
