// Stands in for WorkManager's Worker (an AAR): doWork() does the work, and its result or failure is
// set on the future mFuture; parameters.id is the id of its work request.
package androidx.work

import java.util.UUID
import java.util.concurrent.CompletableFuture

abstract class Worker {
    @JvmField val mFuture = ResultFuture()
    /**
     * Random per instance; WorkManager gives each worker its request's id through
     * WorkerParameters.
     */
    @JvmField val parameters = Parameters(UUID.randomUUID())

    abstract fun doWork(): Any?

    class ResultFuture : CompletableFuture<Any?>() {
        fun set(result: Any?) = complete(result)

        fun setException(error: Throwable) = completeExceptionally(error)
    }

    class Parameters(@JvmField val id: UUID)
}
