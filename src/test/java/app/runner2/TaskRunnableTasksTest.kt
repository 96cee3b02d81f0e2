/*
 * Drives TaskRunnable with different integer kind codes against task-style targets and checks how
 * each kind settles a TaskResult or calls a listener. Settled fixtures cover the success, failure
 * and cancel paths, and the pending result `next` lets a test settle it after `run` returns. Every
 * call runs synchronously, so assertions can follow `run` directly.
 */
package app.runner2

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tasks.*
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTasksTest {
    /**
     * Listeners given this executor must have run by the time `run` returns, since the listener
     * tests assert on `got` right afterwards.
     */
    private val ex = TaskExecutors.immediate
    private val e = Exception("x")
    private val got = ArrayList<Any?>()
    private val done = TaskResult().apply { setResult(1) }
    private val failed = TaskResult().apply { setException(e) }
    private val canceled = TaskResult().apply { setCanceled() }
    /**
     * Left pending on purpose, so a test can observe a completion that follows it before and after
     * `next` settles.
     */
    private val next = TaskResult()
    /**
     * Builds a TaskRunnable from a target, a kind code and one argument, and runs it on the
     * calling thread.
     */
    private fun run(t: Any?, k: Int, p: Any?) = TaskRunnable(t, k, p).run()
    /**
     * Each job gets a fresh completion, so results from one job never leak into another.
     */
    private fun job(c: Continuation) = JobFactory(TaskResult(), c)

    /**
     * Kind 7 applies the continuation only on success, so 1 becomes 2. A failure copies the same
     * exception object, and a cancel never calls the continuation, since `fail()` would end the
     * test.
     */
    @Test fun k7_continueWith() {
        val a = job { (it as TaskResult).result as Int + 1 }
        val b = job { (it as TaskResult).result }
        val c = job { fail() }
        run(a, 7, done)
        run(b, 7, failed)
        run(c, 7, canceled)
        assertEquals(2, a.completion.result)
        assertSame(e, b.completion.exception)
        assertTrue(c.completion.canceled)
    }

    /**
     * Kind 8 makes the completion follow the task the continuation returns. It stays unsuccessful
     * until `next` gets 5, and a null return fails with the exact message checked below.
     */
    @Test fun k8_continueWithTask() {
        val a = job { next }
        val b = job { failed }
        val c = job { null }
        run(a, 8, done)
        run(b, 8, done)
        run(c, 8, done)
        assertFalse(a.completion.isSuccessful)
        next.setResult(5)
        assertEquals(5, a.completion.result)
        assertSame(e, b.completion.exception)
        assertEquals("Continuation returned null", c.completion.exception.message)
    }

    @Test fun k9_onComplete() {
        run(TaskHandle(ex, CompleteListener { got += it }), 9, done)
        assertEquals(listOf(done), got)
    }

    @Test fun k10_onFailure() {
        run(TaskHandle(ex, FailureListener { got += it }), 10, failed)
        assertEquals(listOf(e), got)
        // Kind 10 applied to a successful result throws a NullPointerException instead of calling
        // the failure listener.
        assertThrows(NullPointerException::class.java) { run(TaskHandle(ex, FailureListener {}), 10, done) }
    }

    @Test fun k11_onSuccess() {
        run(TaskHandle(ex, SuccessListener { got += it }), 11, done)
        assertEquals(listOf(1), got)
    }

    /**
     * Kind 12 chains onto the returned task, so a later failure of `next` reaches `a`. A canceled
     * input cancels the handle, and a null return fails it with a NullPointerException.
     */
    @Test fun k12_onSuccessTask() {
        val a = TaskHandle(ex, Continuation { next })
        val b = TaskHandle(ex, Continuation { it })
        val c = TaskHandle(ex, Continuation { null })
        run(a, 12, done)
        run(b, 12, canceled)
        run(c, 12, done)
        next.setException(e)
        assertSame(e, a.exception)
        assertTrue(b.canceled)
        assertTrue(c.exception is NullPointerException)
    }

    /**
     * Kind 13 stores the Callable's value in the given result. A thrown Error is wrapped, so it
     * shows up as the cause of the stored exception.
     */
    @Test fun k13_call() {
        run(Callable { 4 }, 13, next)
        assertEquals(4, next.result)
        val p = TaskResult()
        run(Callable { throw Error() }, 13, p)
        assertTrue(p.exception.cause is Error)
    }
}
