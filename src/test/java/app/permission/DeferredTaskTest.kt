/*
 * DeferredTask has two forms. One applies an analytics opt-out from one client to a target client.
 * The other delivers a lifecycle event to a registry. Shared preferences and the registry state
 * show the effect of each.
 */
package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeferredTaskTest {
    @Test fun k0() {
        val ctx = RuntimeEnvironment.getApplication()
        val prefs = ctx.getSharedPreferences("analytics", 0)
        val target = AnalyticsClient(ctx, "k")
        // The task built from the blank-keyed client leaves the target and preferences untouched.
        // The task with key "k" sets optOut and stores 1 under "opt_out".
        DeferredTask(AnalyticsClient(ctx, " "), target, true).run()
        assertFalse(target.optOut || prefs.contains("opt_out"))
        DeferredTask(AnalyticsClient(ctx, "k"), target, true).run()
        assertTrue(target.optOut)
        assertEquals(1L, prefs.getLong("opt_out", 0))
    }

    @Test fun k1() {
        lateinit var reg: LifecycleRegistry
        reg = LifecycleRegistry(object : LifecycleOwner { override val lifecycle: Lifecycle get() = reg })
        var n = 0
        reg.addObserver(LifecycleEventObserver { _, _ -> n++ })
        val t = DeferredTask(reg, Lifecycle.Event.ON_CREATE)
        t.run()
        // Running the task twice notifies the observer only once, and the state stays CREATED.
        t.run()
        assertEquals(1, n)
        assertEquals(Lifecycle.State.CREATED, reg.currentState)
    }
}
