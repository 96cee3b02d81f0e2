// Stands in for WorkManager's Worker (an AAR): f() does the work, and its result or failure is set
// on the future A (j sets the result, k the failure); parameters.id is the id of its work request.
package androidx.work

import java.util.UUID
import java.util.concurrent.CompletableFuture

abstract class Worker {
    @JvmField val A = ResultFuture()
    @JvmField val parameters = Parameters(UUID.randomUUID())

    abstract fun f(): Any?

    class ResultFuture : CompletableFuture<Any?>() {
        fun j(result: Any?) = complete(result)

        fun k(error: Throwable) = completeExceptionally(error)
    }

    class Parameters(@JvmField val id: UUID)
}
