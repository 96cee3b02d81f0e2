/*
 * Checks kind 19 on a ResultTask: run before any result it notifies nobody, then a successful
 * result reaches only the success listeners with its value, and a failed one only the failure
 * listeners with its exception.
 */
package task.runner

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tasks.*

@RunWith(RobolectricTestRunner::class)
class MainThreadRunnableTasksTest {
    @Test fun k19_deliverResult() {
        val got = ArrayList<Any?>()
        val t = ResultTask()
        t.successListeners.add(ResultListener { got += "ok" to it })
        t.failureListeners.add(ResultListener { got += it })
        val r = MainThreadRunnable(t, 19)
        r.run()
        t.result = TaskResult().apply { setResult("v") }
        r.run()
        val e = Exception()
        t.result = TaskResult().apply { setException(e) }
        r.run()
        assertEquals(listOf("ok" to "v", e), got)
    }
}
