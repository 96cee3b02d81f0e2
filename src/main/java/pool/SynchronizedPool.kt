/*
 * Object pool whose acquire and release each run under one private lock, so threads cannot
 * interleave changes to the simple pool's storage.
 */
package pool

import androidx.core.util.Pools

class SynchronizedPool : Pools.SimplePool<Any>{
    private val lock : Any = Any()

    constructor(maxPoolSize: Int): super(maxPoolSize) {

    }

    override fun acquire(): Any? {
        synchronized(
            lock
        ) { return super.acquire() }
    }

    override fun release(instance: Any): Boolean {
        synchronized(
            lock
        ) { return super.release(instance) }
    }
}
