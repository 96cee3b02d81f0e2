/*
 * RestartScheduler pairs a store with a WorkScheduler, whose schedule call takes the context, the
 * attempt number and a force flag.
 */
package upload

import transport.DeliveryContext

/** Schedules the upload of a context's events, as the given attempt. */
fun interface WorkScheduler {
    fun schedule(context: DeliveryContext, attempt: Int, force: Boolean)
}

/** Uploads the dropped-event metrics kept in [eventStore]. */
class MetricsUploader(val eventStore: Any)

/** Schedules again, after a restart, the upload of each context in [store] that has events. */
class RestartScheduler(val store: Any, val scheduler: WorkScheduler)
