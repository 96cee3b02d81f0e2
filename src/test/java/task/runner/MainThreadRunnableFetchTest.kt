/*
 * Checks what MainThreadRunnable does for image-pipeline, executor, spinner and RPC targets: each
 * test builds one, calls run(target, kind) and reads its state back, with got gathering what
 * callbacks saw.
 */
package task.runner

import android.app.Activity
import android.os.Looper.getMainLooper
import com.facebook.imagepipeline.producers.*
import com.kaopiz.kprogresshud.SpinView
import com.oney.WebRTCModule.ModuleStep
import executors.BoundedExecutor
import okhttp3.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import refs.SharedRef
import rpc.RpcRequest
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class MainThreadRunnableFetchTest {
    val got = ArrayList<Any?>()
    fun run(target: Any, kind: Int) = MainThreadRunnable(target, kind).run()

    @Test fun k0() {
        val call = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/").build())
        run(ProducerTask(null, 0, call), 0)
        assertTrue(call.isCanceled())
    }

    @Test fun k8() {
        val w = PostprocessorProducer.PostprocessorConsumer(object : Consumer<Any?> {
            override fun onCancellation() {}
            override fun onNewResult(r: Any?, s: Int) { got.addAll(listOf((r as SharedRef).get(), s, r)) }
        }) {}
        w.update(SharedRef("img"), 1)
        // Kind 8 hands the stored image and status to the wrapped consumer, leaves the reference
        // it handed over invalid and clears the stored one.
        run(w, 8)
        assertEquals(listOf("img", 1, false, null), listOf(got[0], got[1], SharedRef.isValid(got[2] as SharedRef), w.sourceImageRef))
    }

    @Test fun k13() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val n = SpinView(a, 1).apply { mRotateDegrees = 350f }
        a.setContentView(n)
        // No run call is made here: attaching the view starts the spin, 350 plus a 30-degree step
        // wraps past 360 to 20, and another frame time adds 30 to reach 50.
        shadowOf(getMainLooper()).idle()
        assertEquals(20f, n.mRotateDegrees)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(n.mFrameTime.toLong()))
        assertEquals(50f, n.mRotateDegrees)
    }

    @Test fun k14() {
        run(ModuleStep { got += "step" }, 14)
        assertEquals(listOf("step"), got)
    }

    @Test fun k15() {
        val workers = ArrayList<Runnable>()
        val ex = BoundedExecutor("x", 1, { workers += it }, LinkedBlockingQueue())
        repeat(2) { ex.execute { got += it } }
        // With a limit of 1, kind 15 ran only the first task, the one adding 0; two workers went
        // to the backing executor and one still counts as pending.
        run(ex, 15)
        assertEquals(listOf(listOf(0), 2, 1), listOf(got, workers.size, ex.pendingWorkers.get()))
    }

    @Test fun k26() {
        val r = RpcRequest()
        // Run twice, the request fails with TIMEOUT yet logs No response only once.
        repeat(2) { run(r, 26) }
        assertEquals("TIMEOUT", r.exception.message)
        assertEquals(1, ShadowLog.getLogsForTag("Rpc").count { it.msg == "No response" })
    }
}
