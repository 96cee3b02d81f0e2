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
    val listener = object : ProducerListener { override fun i(c: Y_2, p: String) { got += p } }
    fun ctx(p: RequestPriority = MEDIUM, im: Boolean = false) = d_2(listener, false, p, im)
    fun consumer(tag: String) = c_2<Any?> { got += tag }
    fun recorded() = ctx(HIGH).apply {
        addCallbacks(object : e_2() {
            override fun a() { got += "a" }; override fun b() { got += "b" }
            override fun c() { got += "c" }; override fun d() { got += "d" }
        })
    }

    @Test fun k0_a() {
        val call = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/").build())
        val queued = ArrayList<Runnable>()
        val fetcher = HttpFetcher { queued += it }
        ProducerTask(fetcher, 0, call).a()
        assertFalse(call.isCanceled())
        queued.single().run()
        val off = call.clone()
        thread { ProducerTask(fetcher, 0, off).a() }.join()
        assertTrue(call.isCanceled() && off.isCanceled() && queued.size == 1)
    }

    @Test fun k1_a() {
        val f = FutureTask { 1 }
        ProducerTask(f, FetchContext(B_2(consumer("x"), ctx()))).a()
        ProducerTask(CompletableFuture.completedFuture(1), FetchContext(B_2(consumer("y"), ctx()))).a()
        assertTrue(f.isCancelled)
        assertEquals(listOf("NetworkFetchProducer", "x"), got)
    }

    @Test fun k2_a() {
        for (keep in listOf(false, true)) {
            got.clear()
            val f = recorded()
            val p = listOf(Pair(consumer("c1"), ctx(HIGH)), Pair(consumer("c2"), ctx()))
            val q = Q_2(MultiplexProducer(keep), f).apply { b += p }
            for (e in p) ProducerTask(q, 2, e).a()
            assertEquals(listOf("d", "c1", if (keep) "d" else "a", "c2"), got)
            assertEquals(keep, !f.isCancelled)
        }
    }

    @Test fun k2_bcd() {
        val f = recorded()
        val q = Q_2(MultiplexProducer(false), f).apply { b += Pair(consumer("c"), d_2(listener, true, LOW, true)) }
        ProducerTask(q, 2, null).apply { b(); c(); d() }
        assertEquals(listOf("b", "c", "d"), got)
        assertTrue(f.g() && f.h() && f.priority == LOW)
    }

    fun jobs(input: Any) = JobScheduler(Runnable::run) { got += it }.apply { update(input) }

    @Test fun k3_a() {
        val c = a0_2(ctx(), jobs("img"))
        ProducerTask(c, 3, consumer("x")).a()
        assertTrue(c.f && !c.g.e() && got == listOf("x"))
    }

    @Test fun k3_b() {
        for (im in listOf(false, true)) ProducerTask(a0_2(ctx(im = im), jobs(im)), 3, null).b()
        assertEquals(listOf(true), got)
    }

    @Test fun kDefault_a() {
        val q = ThreadHandoffProducerQueue()
        val step = d0_2 { got += "ran" }
        q.queue += step
        ProducerTask(m_2(q), 4, step).a()
        step.run()
        assertTrue(q.queue.isEmpty() && step.isCancelled && got.isEmpty())
    }
}
