/*
 * A thin wrapper that forwards status listeners to the pending result and reads its result
 * property.
 */
package apiclient

import results.StatusPendingResult

/** A pending result whose value, once there, can be read again. */
class CachedPendingResult(private val pending: StatusPendingResult) {
    fun addStatusListener(listener: StatusPendingResult.StatusListener) = pending.addStatusListener(listener)

    fun await() = pending.result
}
