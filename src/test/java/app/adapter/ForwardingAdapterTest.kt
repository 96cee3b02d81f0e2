/*
 * Robolectric tests of ForwardingAdapter. Each test wraps a different delegate (a layout, window
 * manager, insets host, range adapter, latch, list, selection state, event pool, audio proxy or
 * RecyclerView) and checks that the call reaches that delegate with the expected effect.
 */
package app.adapter

import analytics.EventRecord
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import audio.ProxyState
import audio.ServiceProxy
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.analytics.models.enums.EventType
import com.nordebex.app.R
import hosts.InsetsHost
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import recycler.*
import selection.SelectionState
import tasks.TaskResult
import views.AnalyticsOwner
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class ForwardingAdapterTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test fun bounds() {
        // With left padding 5 and right padding 16 on a group 400 wide, the parent start is 5 and
        // the end is 400 - 16 = 384.
        val group = RecyclerView(ctx).apply { setPadding(5, 0, 16, 0); layout(0, 0, 400, 300) }
        val child = View(ctx)
        group.addView(child, DecoratedLayoutParams(10, 10).apply { topMargin = 6; bottomMargin = 8; decorInsets.set(0, 2, 0, 4) })
        // The child start is top 50 minus decor 2 minus margin 6, giving 42; the end is bottom 100
        // plus decor 4 plus margin 8, giving 112.
        child.layout(0, 50, 10, 100)
        val a = ForwardingAdapter(ChildLayout(group))
        assertEquals(listOf(5, 384, 42, 112), listOf(a.getParentStart(), a.getParentEnd(), a.getChildStart(child), a.getChildEnd(child)))
        assertSame(child, a.getChildAt(0))
    }

    @Test fun supplyDisplay() {
        val wm = ctx.getSystemService(WindowManager::class.java)
        var got: Display? = null
        // The callback receives the window manager's default display.
        ForwardingAdapter(wm).supplyDisplay { got = it }
        assertEquals(wm.defaultDisplay.displayId, got!!.displayId)
    }

    @Test fun onApplyWindowInsets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Turns off the decor's own inset fitting for this window, so the insets passed below are
        // handled by the host.
        activity.window.setDecorFitsSystemWindows(false)
        val host = InsetsHost(activity, activity.findViewById(android.R.id.content)).apply { topView = View(activity) }
        activity.setContentView(host.topView, MarginLayoutParams(-1, 40))
        // The whole top inset of 24 is taken. The returned insets are zero, the top view is pushed
        // down by a 24 margin, and the status guard shows at height 24 in the primary color.
        val out = ForwardingAdapter(host).onApplyWindowInsets(host.topView, AnalyticsOwner(0, 24, 0, 0))
        assertEquals(AnalyticsOwner(0, 0, 0, 0), out)
        assertEquals(24, (host.topView.layoutParams as MarginLayoutParams).topMargin)
        assertEquals(View.VISIBLE, host.statusGuard.visibility)
        assertEquals(24, host.statusGuard.layoutParams.height)
        assertEquals(ctx.getColor(R.color.design_default_color_primary), (host.statusGuard.background as ColorDrawable).color)
    }

    @Test fun rangeUpdates() {
        val log = ArrayList<String>()
        val adapter = RangeAdapter()
        // Logs every callback with its arguments, so both order and values can be compared.
        adapter.observers.add(object : RangeUpdateCallback {
            override fun onInserted(position: Int, count: Int) { log += "i$position,$count" }
            override fun onRemoved(position: Int, count: Int) { log += "r$position,$count" }
            override fun onMoved(from: Int, to: Int) { log += "m$from,$to" }
            override fun onChanged(position: Int, count: Int) { log += "c$position,$count" }
        })
        val a = ForwardingAdapter(ListForwarder(adapter))
        // Each call must reach the observer once, with its arguments unchanged and in call order.
        a.onInserted(1, 2); a.onRemoved(3, 4); a.onMoved(5, 6); a.onChanged(7, 8)
        assertEquals(listOf("i1,2", "r3,4", "m5,6", "c7,8"), log)
    }

    @Test fun onComplete() {
        val latch = CountDownLatch(2)
        // One completion counts the latch down by exactly one, from 2 to 1.
        ForwardingAdapter(latch).onComplete(TaskResult())
        assertEquals(1, latch.count)
    }

    @Test fun add2() {
        val a = ForwardingAdapter(2)
        // add2 appends the value to the delegate list.
        a.add2("x")
        assertEquals(listOf("x"), a.delegate)
    }

    @Test fun addAllSpread() {
        val a = ForwardingAdapter(0)
        // Arrays, lists, iterables and iterators are spread into the list in order, and null adds
        // nothing.
        listOf(arrayOf(1, 2), listOf(3), Iterable { listOf(4).iterator() }, listOf(5).iterator(), null).forEach { a.addAllSpread(it) }
        assertEquals(listOf(1, 2, 3, 4, 5), a.delegate)
        // A lone value that is not a collection is rejected.
        assertThrows(UnsupportedOperationException::class.java) { a.addAllSpread(7) }
    }

    @Test fun setVisibleOrHide() {
        val a = ForwardingAdapter(1, false)
        // true adds 2 to the selection, while false leaves 3 out, so only {2} remains.
        a.setVisibleOrHide(2, true); a.setVisibleOrHide(3, false)
        assertEquals("{2}", (a.delegate as SelectionState).selected.toString())
    }

    @Test fun obtainEvent() {
        val old = EventRecord().apply { attributes = mapOf("a" to "b"); extras = attributes }
        // The pool holds one reusable record with attributes and extras set, to show that
        // obtaining it clears them.
        val a = ForwardingAdapter(LinkedList(listOf(old)))
        val e = a.obtainEvent("u", "l", "p", "c", EventType.GIF_SEARCH, "s", "g", ActionType.CLICK, "pl", 3)
        // The pooled record is reused rather than a new one built.
        assertSame(old, e)
        assertEquals(listOf("u", "l", "p", "c", EventType.GIF_SEARCH, "s", "g", ActionType.CLICK, "pl", 3, null, null),
            listOf(e.userId, e.loggedInUserId, e.payload, e.contentId, e.eventType, e.sessionId, e.layoutType, e.actionType, e.placement, e.position, e.attributes, e.extras))
        // The timestamp is set when the record is obtained, so it falls within five seconds of
        // now.
        assertTrue(System.currentTimeMillis() - e.timestamp < 5000)
        // The first call took the only pooled record, so the second call returns a different one.
        assertNotSame(e, a.obtainEvent("u", "l", null, null, null, null, null, ActionType.SEEN, null, 0))
    }

    @Test fun reportAudioSinkError() {
        var got: Exception? = null
        val e = Exception("x")
        ForwardingAdapter(ServiceProxy(ProxyState(Handler(Looper.getMainLooper())) { got = it })).reportAudioSinkError(e)
        // The error is delivered through the main-looper handler, so the looper must run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(e, got)
        // The error is also logged under the renderer's tag.
        assertEquals("Audio sink error", ShadowLog.getLogsForTag("MediaCodecAudioRenderer")[0].msg)
    }

    @Test fun removeChildAt() {
        var detached: View? = null
        // Overrides the detach hook to capture which child is removed.
        val rv = object : RecyclerView(ctx) { override fun onChildDetachedFromWindow(child: View) { detached = child } }
        val c = View(ctx)
        rv.addView(c); rv.addView(View(ctx))
        // Removes the child at index 0 and detaches it, leaving one child.
        ForwardingAdapter(rv).removeChildAt(0)
        assertSame(c, detached)
        assertEquals(1, rv.childCount)
    }
}
