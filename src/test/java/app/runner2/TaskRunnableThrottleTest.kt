/*
 * Runs kind 20 of TaskRunnable on a ThrottlerConsumer with a consumer and context pair, and
 * records the order of the side effects.
 */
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
        val ctx = BaseProducerContext(object : ProducerListener2 {
            override fun onProducerFinishWithSuccess(c: ProducerContext, p: String, e: Map<String, String>?) { got += p }
        })
        // The callback records the consumer it was handed and then cancels its context.
        val throttling = ThrottlingProducer { c, _ -> got += c; c.onCancellation() }
        val consumer = Consumer<Any?> { got += "x" }
        TaskRunnable(ThrottlingProducer.ThrottlerConsumer(throttling, Consumer {}), 20, Pair(consumer, ctx)).run()
        // Expected order: the listener reports success under the producer name, then the producer
        // gets a ThrottlerConsumer that wraps the pair's consumer, then that consumer is called.
        assertEquals(listOf("ThrottlingProducer", consumer, "x"), listOf(got[0], (got[1] as ThrottlingProducer.ThrottlerConsumer).consumer, got[2]))
    }
}
