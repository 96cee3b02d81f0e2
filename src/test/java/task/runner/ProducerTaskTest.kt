/*
 * Checks the cancellation and change callbacks of ProducerTask for each kind of target it forwards
 * to. The helpers build contexts whose listener records the producer name of each cancelled
 * finish, consumers that add their tag to got, and a HIGH-priority context whose callbacks add a
 * to d, so tests compare the order in got.
 */
package task.runner

import android.util.Pair
import app.settings.FetchContext
import com.facebook.imagepipeline.producers.*
import okhttp3.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import priority.*
import priority.RequestPriority.*
import java.util.concurrent.*
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ProducerTaskTest {
    val got = ArrayList<Any>()
    val listener = object : ProducerListener2 { override fun onProducerFinishWithCancellation(c: ProducerContext, p: String) { got += p } }
    fun ctx(p: RequestPriority = MEDIUM, im: Boolean = false) = BaseProducerContext(listener, false, p, im)
    fun consumer(tag: String) = Consumer<Any?> { got += tag }
    fun recorded() = ctx(HIGH).apply {
        addCallbacks(object : BaseProducerContextCallbacks() {
            override fun onCancellationRequested() { got += "a" }
            override fun onIsIntermediateResultExpectedChanged() { got += "b" }
            override fun onIsPrefetchChanged() { got += "c" }; override fun onPriorityChanged() { got += "d" }
        })
    }

    @Test fun k0_a() {
        val call = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/").build())
        val queued = ArrayList<Runnable>()
        val fetcher = HttpFetcher { queued += it }
        // On the main thread the cancel is queued on the fetcher's executor rather than done at
        // once; from another thread it cancels directly and queues nothing.
        ProducerTask(fetcher, 0, call).onCancellationRequested()
        assertFalse(call.isCanceled())
        queued.single().run()
        val off = call.clone()
        thread { ProducerTask(fetcher, 0, off).onCancellationRequested() }.join()
        assertTrue(call.isCanceled() && off.isCanceled() && queued.size == 1)
    }

    @Test fun k1_a() {
        val f = FutureTask { 1 }
        // The FutureTask is cancelled, and the listener then the consumer hear of it, naming
        // NetworkFetchProducer; cancelling the completed future tells y nothing.
        ProducerTask(f, FetchContext(FetchState(consumer("x"), ctx()))).onCancellationRequested()
        ProducerTask(CompletableFuture.completedFuture(1), FetchContext(FetchState(consumer("y"), ctx()))).onCancellationRequested()
        assertTrue(f.isCancelled)
        assertEquals(listOf("NetworkFetchProducer", "x"), got)
    }

    @Test fun k2_a() {
        for (keep in listOf(false, true)) {
            got.clear()
            val f = recorded()
            val p = listOf(Pair(consumer("c1"), ctx(HIGH)), Pair(consumer("c2"), ctx()))
            val q = MultiplexProducer.Multiplexer(MultiplexProducer(keep), f).apply { consumerContextPairs += p }
            // Removing c1, the HIGH pair, lowers the shared priority, d; removing c2, the last,
            // cancels the shared context, a, unless keep is true, which only changes priority
            // again and leaves it uncancelled.
            for (e in p) ProducerTask(q, 2, e).onCancellationRequested()
            assertEquals(listOf("d", "c1", if (keep) "d" else "a", "c2"), got)
            assertEquals(keep, !f.isCancelled)
        }
    }

    @Test fun k2_bcd() {
        val f = recorded()
        val q = MultiplexProducer.Multiplexer(MultiplexProducer(false), f)
            .apply { consumerContextPairs += Pair(consumer("c"), BaseProducerContext(listener, true, LOW, true)) }
        // With no pair named, each property is recomputed from the one consumer left, which is a
        // prefetch, expects intermediate results and is LOW, firing b, c and d.
        ProducerTask(q, 2, null).apply { onIsIntermediateResultExpectedChanged(); onIsPrefetchChanged(); onPriorityChanged() }
        assertEquals(listOf("b", "c", "d"), got)
        assertTrue(f.isIntermediateResultExpected() && f.isPrefetch() && f.priority == LOW)
    }

    fun jobs(input: Any) = JobScheduler(Runnable::run) { got += it }.apply { update(input) }

    @Test fun k3_a() {
        val c = ResizeAndRotateProducer.TransformingConsumer(ctx(), jobs("img"))
        ProducerTask(c, 3, consumer("x")).onCancellationRequested()
        assertTrue(c.isCancelled && !c.jobScheduler.scheduleJob() && got == listOf("x"))
    }

    @Test fun k3_b() {
        // Only the context expecting intermediate results schedules a job, and that job records
        // true.
        for (im in listOf(false, true)) ProducerTask(ResizeAndRotateProducer.TransformingConsumer(ctx(im = im), jobs(im)), 3, null)
            .onIsIntermediateResultExpectedChanged()
        assertEquals(listOf(true), got)
    }

    @Test fun kDefault_a() {
        val q = ThreadHandoffProducerQueue()
        val step = StatefulProducerRunnable { got += "ran" }
        q.queue += step
        // Kind 4 takes the default path: cancelling pulls the step off the handoff queue and marks
        // it cancelled, so a later run does nothing.
        ProducerTask(ThreadHandoffProducer(q), 4, step).onCancellationRequested()
        step.run()
        assertTrue(q.queue.isEmpty() && step.isCancelled && got.isEmpty())
    }
}
