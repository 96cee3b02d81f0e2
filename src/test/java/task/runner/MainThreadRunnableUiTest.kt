/*
 * Checks what MainThreadRunnable does for UI targets: drawer peeking, bottom-sheet settling,
 * fragment and dialog steps, LiveData posting, menu rebuilding, drawable fading, drop-down
 * refresh, keyboard and overflow showing. Each test builds a view or helper on the application
 * context, calls go(target, kind) and reads back geometry, flags or Robolectric shadows.
 */
package task.runner

import actionbar.ToolbarActionHost
import android.app.*
import android.graphics.drawable.*
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.*
import androidx.fragment.app.AnimationEndStep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import deferred.DeferredAction
import dragging.DragHelper
import drawables.AnimatedContainerDrawable
import drawer.*
import popup.DropDownList
import sheet.SettleRunnable
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadRunnableUiTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private fun go(t: Any, k: Int) = MainThreadRunnable(t, k).run()
    /**
     * Lays out a 10 by 100 view at the origin so the settle test has real bounds to move.
     */
    private fun view() = View(ctx).apply { layout(0, 0, 10, 100) }

    @Test fun k2_peek() {
        val box = DrawerContainer(ctx)
        // Gravity 3 is left and 5 is right; each drawer is 300 px wide and matches the parent's
        // height.
        val (l, r) = listOf(3, 5).map { g -> View(ctx).also { box.addView(it, DrawerLayoutParams(300, -1, g)) } }
        var cancels = 0
        l.setOnTouchListener { _, e -> if (e.action == 3) cancels++; true }
        box.measure(1080 or (1 shl 30), 1920 or (1 shl 30))
        box.layout(0, 0, 1080, 1920)
        r.offsetLeftAndRight(-300)
        val drag = DragHelper {}
        // Run twice, the peek still sends only one cancel event, action 3, and the left drawer
        // settles at -280, showing 20 of its 300 px.
        repeat(2) { go(DrawerDragCallback(3, box, drag), 2) }
        while (drag.continueSettling()) {}
        assertEquals(-280, l.left)
        assertTrue((l.layoutParams as DrawerLayoutParams).isPeeking)
        assertEquals(1080, r.left)
        assertEquals(1, cancels)
    }

    @Test fun k3_settle() {
        val v = view()
        val b = BottomSheetBehavior<View>().apply { viewDragHelper = DragHelper {}; state = 2 }
        b.viewDragHelper.slideViewTo(v, 0, 40)
        val s = SettleRunnable(b, v).apply { targetState = 3 }
        // The first run advances the slide begun toward top 40 by one step, to 30, and reposts
        // itself; once settling has ended, the next run does not repost and sets the state to
        // targetState 3.
        go(s, 3)
        assertTrue(s.isPosted)
        assertEquals(30, v.top)
        while (b.viewDragHelper.continueSettling()) {}
        go(s, 3)
        assertFalse(s.isPosted)
        assertEquals(3, b.state)
    }

    @Test fun k4_endTransition() {
        val box = FrameLayout(ctx)
        val v = View(ctx)
        box.addView(v)
        // startViewTransition keeps v as a disappearing child after removeView, so it keeps its
        // parent until kind 4 ends the transition.
        box.startViewTransition(v)
        box.removeView(v)
        val e = AnimationEndStep(box, v, AnimationEndStep.Effect())
        go(e, 4)
        assertNull(v.parent)
        assertTrue(e.effect.complete)
    }

    @Test fun k5_dismiss() {
        val f = DialogFragment().apply { mDialog = Dialog(ctx); mDialog.show() }
        go(f, 5)
        assertFalse(f.mDialog.isShowing)
    }

    @Test fun k6_execPending() {
        val fm = FragmentManager()
        var ran = 0
        // The first action enqueues a second, and both run in the one call, so ran reaches 2.
        fm.pendingActions.add { ran++; fm.pendingActions.add { ran++ } }
        go(fm, 6)
        assertEquals(2, ran)
    }

    @Test fun k7_postValue() {
        val d = LiveData().apply { mPendingData = "v" }
        go(d, 7)
        assertEquals("v", d.value)
        assertSame(LiveData.NOT_SET, d.mPendingData)
    }

    @Test fun k16_rebuildMenu() {
        var prepare = true
        // The proxy adds one item in onCreatePanelMenu and answers every other Window.Callback
        // call with prepare.
        val cb = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, m, a ->
            if (m.name == "onCreatePanelMenu") (a[1] as Menu).add("a") != null else prepare
        } as Window.Callback
        val host = ToolbarActionHost(ctx, cb)
        // Two runs leave one item, not two; once prepare is false the menu ends empty.
        repeat(2) { go(host, 16) }
        assertEquals(1, host.getMenu().size())
        prepare = false
        go(host, 16)
        assertEquals(0, host.getMenu().size())
    }

    @Test fun k17_perform() {
        var ran = false
        go(DeferredAction { ran = true }, 17)
        assertTrue(ran)
    }

    @Test fun k18_fadeStep() {
        val child = ColorDrawable(-1)
        val d = AnimatedContainerDrawable(100).apply { select(child) }
        // Half of the 100 given to the drawable has passed, and 255 × 50 / 100 = 127.5 matches the
        // asserted alpha 128.
        SystemClock.sleep(50)
        go(d, 18)
        assertEquals(128, child.alpha)
    }

    @Test fun k20_refresh() {
        val list = DropDownList(ctx).apply { background = StateListDrawable(); pendingRunnable = Runnable {} }
        list.isPressed = true
        go(list, 20)
        assertNull(list.pendingRunnable)
        assertTrue(android.R.attr.state_pressed in list.background.state)
    }

    @Test fun k21_showKeyboard() {
        val s = SearchView.SearchAutoComplete(ctx).apply { mHasPendingShowSoftInputRequest = true }
        // Kind 21 consumes the pending request and shows the soft keyboard, as Robolectric's
        // InputMethodManager shadow records.
        go(s, 21)
        assertFalse(s.mHasPendingShowSoftInputRequest)
        assertTrue(shadowOf(ctx.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test fun k22_overflow() {
        val a = Robolectric.setupActivity(Activity::class.java)
        val t = Toolbar(a).apply { menu.add("a"); a.setContentView(this) }
        go(t, 22)
        // Idling lets anything kind 22 posted to the main looper run before the overflow check.
        shadowOf(getMainLooper()).idle()
        assertTrue(t.isOverflowMenuShowing)
    }

    @Test fun k28_endIconClick() {
        val t = TextInputLayout(ctx)
        go(t, 28)
        assertTrue(t.endLayout.endIconView.isChecked)
    }
}
