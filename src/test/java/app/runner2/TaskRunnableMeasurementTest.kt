/*
 * Tests TaskRunnable(target, kind, param) on the measurement classes. All fixtures share one
 * AnalyticsContext: its store's preferences, an owner and an initialized service client. The fake
 * remote records every call in got, and the tests that need it install it as service.remote.
 * Logger line counts show warnings and debug messages that cause no other visible change.
 */
package app.runner2

import android.content.ComponentName
import android.os.*
import com.google.android.gms.internal.measurement.BundleReceiver
import connection.*
import listeners.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskRunnableMeasurementTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ctx = AnalyticsContext(app, false)
    private val owner = AnalyticsOwner(ctx)
    private val prefs = ctx.store.preferences()
    private val service = ctx.serviceClient().apply { initialize() }
    private val got = ArrayList<Any?>()
    private val remote = object : MeasurementRemote {
        override fun sendCurrentScreen(screenId: Long, screenName: String?, screenClass: String?, packageName: String) {
            got.addAll(listOf(screenId, screenName, screenClass, packageName))
        }
        override fun setConsent(settings: String?) { got += settings }
    }
    private fun run(t: Any?, k: Int, p: Any?) = TaskRunnable(t, k, p).run()

    @Test fun k0_getSessionId() {
        val r = BundleReceiver()
        ctx.store.sessionId.set(42)
        run(owner, 0, r)
        assertEquals(42L, r.results[0]!!.getLong("r"))
        // SharedPreferences.apply updates the in-memory values at once, so the next run already
        // sees these consent settings and its result at index 1 is null.
        prefs.edit().putString("consent_settings", "30;ANALYTICS_STORAGE").apply()
        run(owner, 0, r)
        assertNull(r.results[1])
    }

    @Test fun k1_enable() {
        run(owner, 1, false)
        assertFalse(prefs.getBoolean("measurement_enabled", true))
    }

    @Test fun k2_dmaConsent() {
        service.remote = remote
        run(owner, 2, ConsentSettings.parse("30;"))
        // Only the first setting is persisted and sent to the remote; the second, "90;", is
        // dropped with exactly one warning.
        run(owner, 2, ConsentSettings.parse("90;"))
        assertEquals("30;", prefs.getString("dma_consent_settings", null))
        assertEquals(listOf("30;"), got)
        assertEquals(1, ctx.logger.warnLog.lines.size)
        // A client built without the false flag has its remote cleared when it receives a consent
        // update.
        val old = AnalyticsContext(app).serviceClient().apply { initialize(); remote = this@TaskRunnableMeasurementTest.remote }
        run(AnalyticsOwner(old.context), 2, ConsentSettings.parse("20;"))
        assertNull(old.remote)
    }

    @Test fun k3_currentScreen() {
        service.remote = remote
        run(service, 3, ScreenEvent(5, "Home", "Main"))
        // The screen call adds the app's own package name to the id, name and class from the
        // event.
        assertEquals(listOf(5L, "Home", "Main", app.packageName), got)
    }

    @Test fun k4_disconnected() {
        service.remote = remote
        // Handling the disconnect twice clears the remote and logs only once.
        repeat(2) { run(ServiceOwner(service), 4, ComponentName("a", "b")) }
        assertNull(service.remote)
        assertEquals(1, ctx.logger.debugLog.lines.size)
    }

    @Test fun k5_queue() {
        val r = ServiceRunner(ctx).apply { initialize() }
        run(Runnable { got += 1 }, 5, r)
        assertEquals(listOf(1), got)
        // On an initialized runner the task runs at once and nothing stays queued.
        assertTrue(r.pendingTasks.isEmpty())
    }

    @Test fun k28_dispatch() {
        val reg = ListenerRegistry().apply { listeners.addAll(listOf("a", "b")) }
        // The event is invoked once per registered listener, in registration order.
        run(object : ListenerEvent { override fun invoke(o: Any?) { got += o } }, 28, reg)
        assertEquals(listOf("a", "b"), got)
    }

    @Test fun kElse_connected() {
        val ex = ScheduledThreadPoolExecutor(1)
        val holder = ServiceConnectionHolder(ConnectionOwner(ex)).apply { queue += Message.obtain(null, 7) }
        // The param is the binder of a Messenger on the main looper, so the message queued before
        // the connection is delivered there once the connection is handled.
        run(Messenger(Handler(Looper.getMainLooper()) { got += it.what; true }).binder, 99, holder)
        ex.shutdown()
        // Waits for the executor's background work to finish and then idles the main looper, so
        // the message is delivered before the asserts.
        ex.awaitTermination(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, holder.state)
        assertEquals(listOf(7), got)
        // A null binder leaves the error text on the holder instead of throwing.
        run(null, 99, holder)
        assertEquals("0: Null service connection", holder.error)
    }
}
