package futures

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture

/** What a cancelled future holds as its value. */
class FutureSupport(@JvmField val cause: CancellationException)

/**
 * A future its owner completes: by a value, an exception, or by following another future
 * (setFuture). [value] is what it holds once done: the result, the failure, or a FutureSupport
 * once cancelled.
 */
open class ListenableFuture<V> : CompletableFuture<V>() {
    @Volatile @JvmField var value: Any? = null

    init {
        whenComplete { result, error -> value = if (error is CancellationException) FutureSupport(error) else error ?: result }
    }

    fun setException(error: Throwable) = completeExceptionally(error)

    /** Completes as [other] does. */
    fun setFuture(other: CompletableFuture<out V>) {
        other.whenComplete { result, error -> if (error != null) completeExceptionally(error) else complete(result) }
    }
}
