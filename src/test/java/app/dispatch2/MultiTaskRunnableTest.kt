/*
 * MultiTaskRunnable is a Runnable whose last constructor argument selects which unrelated action
 * run() performs: show a toast, queue an alarm command, post a foreground notification, set a
 * bottom sheet state, deliver an activity result, record an intent sender failure, or wire
 * animated event listeners. Each test builds the runnable with the collaborator for one selector
 * value and checks the side effect on that collaborator. Selector -1 matches none of these cases
 * and falls through to applying a typeface. Robolectric supplies the application and the toast and
 * notification shadows that the tests inspect.
 */
package app.dispatch2

import android.app.Notification
import android.content.Intent
import android.content.IntentSender
import android.graphics.Typeface
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.work.impl.foreground.SystemForegroundService
import com.facebook.react.animated.NativeAnimatedNodesManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UIManager
import com.facebook.react.modules.toast.ToastModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MultiTaskRunnableTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rn = ReactApplicationContext(app)
    /**
     * Request code 7 is mapped to key "k" up front, so the k4 and k5 runnables built with code 7
     * resolve to that key.
     */
    private val reg = ActivityResultRegistry().apply { rcToKey[7] = "k" }

    @Test fun k0() {
        MultiTaskRunnable(ToastModule(rn), 1, "hi", 0).run()
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.getLatestToast().duration)
    }

    @Test fun k1() {
        val queue = S0.AlarmCommandQueue()
        val intent = Intent("a")
        MultiTaskRunnable(intent, queue, 4, 1).run()
        assertEquals(listOf(intent), queue.commands)
        // Besides queueing the intent, run() records the start id 4 on it under KEY_START_ID; the
        // default of 0 would mean the extra is missing.
        assertEquals(4, intent.getIntExtra("KEY_START_ID", 0))
    }

    @Test fun k2() {
        val service = Robolectric.buildService(SystemForegroundService::class.java).create().get()
        val n = Notification()
        MultiTaskRunnable(service, 5, n, 2).run()
        assertSame(n, Shadows.shadowOf(service.mNotificationManager).getNotification(5))
    }

    @Test fun k3() {
        val sheet = BottomSheetBehavior<View>()
        MultiTaskRunnable(sheet, 3, View(app), 3).run()
        assertEquals(3, sheet.state)
    }

    @Test fun k4() {
        val got = ArrayList<Any?>()
        reg.keyToCallback["k"] = d.RegisteredCallback { got.add(it) }
        reg.launchedKeys.add("k")
        // Two runs record only one delivery, which shows that the first run consumes the launched
        // key.
        repeat(2) { MultiTaskRunnable(reg, 7, SynchronousResult("r"), 4).run() }
        assertEquals(listOf("r"), got)
        // With no callback registered, the result is parked instead: it lands in
        // parsedPendingResults and the stale pendingResults entry is removed.
        reg.keyToCallback.clear(); reg.pendingResults["k"] = 0
        MultiTaskRunnable(reg, 7, SynchronousResult("s"), 4).run()
        assertEquals("s", reg.parsedPendingResults["k"])
        assertFalse(reg.pendingResults.containsKey("k"))
    }

    @Test fun k5() {
        val e = IntentSender.SendIntentException()
        MultiTaskRunnable(reg, 7, e, 5).run()
        val r = reg.pendingResults["k"] as Pair<*, *>
        val i = r.second as Intent
        // A failed intent-sender launch is stored for key "k" as result code 0 together with an
        // intent that carries the exception as an extra.
        assertEquals(0, r.first)
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", i.action)
        assertSame(e, i.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"))
    }

    @Test fun k6() {
        val nodes = NativeAnimatedNodesManager(rn)
        val dispatcher = EventDispatcher()
        rn.uiManagers.put(2, UIManager { dispatcher })
        // With a second argument of 1, the non-Fabric flag stays false. With 2, the UIManager
        // registered under 2 above is resolved, the nodes manager is added as a listener on its
        // dispatcher, and only the Fabric flag is set.
        MultiTaskRunnable(nodes, 1, nodes, 6).run()
        assertFalse(nodes.mEventListenerInitializedForNonFabric)
        MultiTaskRunnable(nodes, 2, nodes, 6).run()
        assertEquals(listOf(listOf(nodes), true, false), listOf(dispatcher.listeners, nodes.mEventListenerInitializedForFabric, nodes.mEventListenerInitializedForNonFabric))
    }

    @Test fun kElse() {
        val tv = TextView(app)
        MultiTaskRunnable(Typeface.DEFAULT, 1, tv, -1).run()
        assertEquals(Typeface.BOLD, tv.typeface.style)
    }
}
