package fonts

import emoji.ResultKt
import java.util.concurrent.ThreadPoolExecutor

/** Passes a load's result on, then shuts down the executor the load ran on. */
class ExecutorLoadCallback(private val callback: ResultKt, private val executor: ThreadPoolExecutor) : ResultKt {
    override fun onLoaded(metadata: ByteArray) {
        try {
            callback.onLoaded(metadata)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(error: Throwable?) {
        try {
            callback.onFailed(error)
        } finally {
            executor.shutdown()
        }
    }
}
