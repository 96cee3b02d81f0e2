package app.runner2

import android.util.Pair
import com.facebook.imagepipeline.producers.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRunnableThrottleTest {
    @Test fun k20() {
        val got = ArrayList<Any>()
        val ctx = d_2(object : ProducerListener {
            override fun d(c: Y_2, p: String, e: Map<String, String>?) { got += p }
        })
        val throttling = ThrottlingProducer { c, _ -> got += c; c.c() }
        val consumer = c_2<Any?> { got += "x" }
        TaskRunnable(e0_2(throttling, c_2 {}), 20, Pair(consumer, ctx)).run()
        assertEquals(listOf("ThrottlingProducer", consumer, "x"), listOf(got[0], (got[1] as e0_2).b, got[2]))
    }
}
