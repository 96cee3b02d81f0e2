// Stand-in for Crashlytics' Utils: the step of its call-on-executor helper that calls the callable
// and completes the task with its result (on the executor) or its failure; and the continuation
// that lets the waiter on a task go.
package com.google.firebase.crashlytics.internal.common

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import tasks.ResultSource
import tasks.TaskResult

object Utils {
    @JvmStatic fun callAndComplete(callable: Callable<*>, executor: Executor, source: ResultSource) {
        try {
            val result = callable.call()
            executor.execute { source.setResult(result) }
        } catch (e: Exception) {
            source.setException(e)
        }
    }

    @JvmStatic fun releaseWaiter(latch: CountDownLatch, task: TaskResult): Any? {
        latch.countDown()
        return null
    }
}
