package async

import java.util.concurrent.CompletableFuture

/** A future that its producer completes with a value or a failure. */
class AsyncResult<V> : CompletableFuture<V>()
