/*
 * Tests TaskRunner, which takes a target and an integer kind and whose run() picks one behaviour
 * per kind and applies it to the target. Each test builds a target, calls go with one kind, and
 * checks the side effect it can see. Robolectric provides the application context and a paused
 * main looper, so tests whose work is posted call idle to move the looper clock forward before
 * they assert. A few tests use the other TaskRunner constructors, which take a boolean or a config
 * instead of a kind.
 */
package app.permission

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.*
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.webkit.RoboCookieManager
import android.widget.*
import androidx.work.Worker
import animated.AnimatedFrameDrawable
import app.giphy2.KeyboardState
import app.runner2.stickerBackground
import auth.SignInClient
import authinternal.SignInStorage
import autoscroll.ListAutoScroller
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.*
import com.google.android.gms.auth.api.signin.*
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.reactnativegooglesignin.RNGoogleSigninModule
import cookies.CookieStore
import dragging.DragHelper
import framecache.ExpiringFrameCache
import framestore.FrameStore
import gifsource.GifLookup
import gphui.*
import holders.ValueHolder
import measurement.*
import reactcore.*
import realtime.RealtimeConnection
import recycler.ScrollingList
import screens.*
import taskapi.ListenerRegistration
import video.*
import wakelock.TimedWakeLock
import java.time.Duration
import java.util.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    // Lazy, so only the tests that touch svc build a MeasurementService, and it is bound to
    // whichever thread first reads it, which is the JUnit test thread.
    private val svc by lazy { MeasurementService(ctx, Thread.currentThread()) }
    private fun go(t: Any?, k: Int) = TaskRunner(t, k).run()
    // Advances the paused main looper's clock by ms and runs every task due within that window;
    // idle(0) runs only the tasks that are already due.
    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test fun k0() {
        var got: Any? = null
        go(ClientHolder(StateClient { got = it }.apply { pendingState = "s" }), 0)
        assertEquals("s", got)
    }

    // errorCode is still 0 right after the run and becomes 4 only after the looper is idled, so
    // the sign-in result is posted, not delivered synchronously.
    @Test fun k1() {
        val opts = GoogleSignInOptions(listOf("email"), null, false, false, null)
        val m = RNGoogleSigninModule(SignInClient(ctx, opts, 1))
        go(m, 1)
        assertEquals(0, m.errorCode)
        idle(0)
        assertEquals(4, m.errorCode)
        // The expiry is in seconds: the current epoch second plus 3600, so the stored account is
        // an hour from expiring.
        val acct = GoogleSignInAccount("a@b", System.currentTimeMillis() / 1000 + 3600)
        SignInStorage.getInstance(ctx).save(acct, opts)
        go(m, 1)
        assertSame(acct, m.user)
        // Same email scope, but the fourth options flag is true, so these options differ from the
        // ones saved with the account; the run then ends with errorCode 4 instead of returning the
        // stored user.
        val m3 = RNGoogleSigninModule(SignInClient(ctx, GoogleSignInOptions(listOf("email"), null, false, true, null), 3))
        go(m3, 1)
        assertEquals(4, m3.errorCode)
    }

    // The host callback runs once on the test thread, but the same kind called from any other
    // thread throws IllegalStateException.
    @Test fun k2() {
        var n = 0
        val h = ReactInstanceHost { n++ }
        go(h, 2)
        assertEquals(1, n)
        var e: Throwable? = null
        // The throwable is caught and stored in e because an exception on the worker thread would
        // not fail the test; join makes sure e is written before the assert reads it.
        Thread { try { go(h, 2) } catch (t: Throwable) { e = t } }.apply { start(); join() }
        assertTrue(e is IllegalStateException)
    }

    // A second run keeps the same frame callback and does not post it again, and after 20 ms of
    // looper time the handler has counted two frames.
    @Test fun k3() {
        var frames = 0
        val s = FrameScheduler(FrameHandler { frames++ })
        go(s, 3)
        val cb = s.frameHandler.frameCallback
        go(s, 3)
        assertSame(cb, s.frameHandler.frameCallback)
        assertTrue(s.frameCallbackPosted)
        idle(20)
        assertEquals(2, frames)
    }

    @Test fun k4_k5_k6() {
        val msgs = ArrayList<String?>()
        // The listener records "result message", so each expected entry starting with "null" means
        // the lookup reported a null result with that error.
        val l = GifLookup { r, e -> msgs.add("$r " + e?.message) }
        for (k in 4..6) go(l, k)
        // Kinds 4 and 6 both reject a blank id, while kind 5 rejects an empty id list.
        assertEquals(listOf("null gifId must not be blank", "null gifIds must not be empty", "null gifId must not be blank"), msgs)
    }

    @Test fun k7_k16() {
        // Kind 7 applies to VideoSurfaceLayout and kind 16 to GPHVideoPlayerView; both should
        // measure to the 80x40 size they were laid out at.
        for ((v, k) in listOf(VideoSurfaceLayout(ctx) to 7, GPHVideoPlayerView(ctx) to 16)) {
            v.layout(0, 0, 80, 40)
            go(v, k)
            assertEquals(80 to 40, v.measuredWidth to v.measuredHeight)
        }
    }

    @Test fun k8() {
        val a = Robolectric.buildActivity(Activity::class.java).get()
        val v = ExoPlayerView(a)
        go(DrmSetupTask(v, v, a), 8)
        assertTrue(v.sourceReady)
        // A random UUID makes the DRM setup fail, and the failure goes to the view's event emitter
        // as code 3003 with its message instead of being thrown.
        v.drmUuid = UUID.randomUUID()
        go(DrmSetupTask(v, v, a), 8)
        assertEquals("3003 Failed to initialize DRM Session Manager Framework!", v.eventEmitter.run { "$errorCode $errorMessage" })
    }

    @Test fun k9() {
        val fs = FrameStore().apply { put(0, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }
        // The clock lambda reads now, so the test moves time forward by assigning to it: at 2500
        // the frame was last used 1500 ms earlier and is kept with an expiry pending, and at 3500,
        // 2500 ms later, the store is emptied.
        var now = 2500L
        val c = ExpiringFrameCache({ now }, fs).apply { lastAccessTime = 1000 }
        go(c, 9)
        assertTrue(fs.size == 1 && c.expiryPending)
        now = 3500
        go(c, 9)
        assertTrue(fs.isEmpty())
    }

    @Test fun k10() {
        val c = ScreenContainer(ctx)
        val a = View(ctx)
        c.addView(a)
        c.addView(View(ctx))
        go(c, 10)
        // With two children, the run hides the first (GONE) and leaves the last one VISIBLE.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(a.visibility, c.getChildAt(1).visibility))
    }

    @Test fun k11() {
        val p = FrameLayout(ctx)
        val a = View(ctx)
        p.addView(a)
        p.addView(View(ctx))
        // A null target with kind 11 must return without throwing.
        go(null, 11)
        go(ScreenStackFragment(a), 11)
        // Running the fragment moves its view a from index 0 to the end of its parent, in front of
        // the sibling added after it.
        assertSame(a, p.getChildAt(1))
    }

    @Test fun k12() {
        var flushed = false
        // A RoboCookieManager subclass overrides flush so the test can see that the run flushed
        // the cookie manager.
        val s = CookieStore().apply { cookieManager = object : RoboCookieManager() { override fun flush() { flushed = true } } }
        go(ValueHolder(s), 12)
        assertTrue(flushed)
    }

    @Test fun k13() {
        val l = ScrollingList()
        l.setScrollState(2)
        go(l, 13)
        // The run resets a scroll state of 2 back to 0.
        assertEquals(0, l.scrollState)
    }

    @Test fun k14() {
        val d = AnimatedFrameDrawable(listOf(ColorDrawable()), 50)
        val calls = ArrayList<Any>()
        val cb = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { calls.add(who) }
            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) { calls.add(what) }
        }
        d.callback = cb
        go(d, 14)
        // Order matters: the drawable first unschedules its frameTask and then invalidates itself.
        assertEquals(listOf(d.frameTask, d), calls)
    }

    @Test fun k15() {
        var playing = false
        val pv = GPHVideoPlayerView(ctx)
        val u = PositionUpdater(VideoPlayer(object : Playback {
            override fun isPlaying() = playing
            override fun currentPositionMs() = 1234L
        }, pv))
        val bar = (pv.viewBinding.controls as GPHVideoControls).viewBinding.timeBar as com.google.android.exoplayer2.ui.DefaultTimeBar
        // While the playback reports not playing, the time bar stays at 0; once it plays, the bar
        // takes the 1234 ms from currentPositionMs.
        go(u, 15)
        assertEquals(0L, bar.position)
        playing = true
        go(u, 15)
        assertEquals(1234L, bar.position)
    }

    @Test fun k17() {
        val g = GifView(ctx).apply {
            loaded = true; stepIndex = 2; placeholderDrawable = ColorDrawable(); showProgress = true
            progressDrawable = ColorDrawable(); isBackgroundVisible = true
            media = Media("m1", true, "sticker"); imageScaleType = ImageView.ScaleType.CENTER_CROP
        }
        // The run resets the load state: loaded becomes false and stepIndex 0.
        go(g, 17)
        assertFalse(g.loaded)
        assertEquals(0, g.stepIndex)
        val h = g.hierarchy
        // In the drawable hierarchy, layer 1 wraps the placeholder drawable, layer 3 the progress
        // drawable, and layer 2 gets the view's image scale type.
        assertEquals(listOf(g.placeholderDrawable, g.progressDrawable), listOf(h.getScaleTypeLayer(1).inner, h.getScaleTypeLayer(3).inner))
        assertSame(stickerBackground, g.background)
        assertEquals(ImageView.ScaleType.CENTER_CROP, h.getScaleTypeLayer(2).scaleType)
    }

    @Test fun k18() {
        val b = GiphySearchBar(ctx)
        b.keyboardState = KeyboardState.OPEN
        b.searchInput.setText("cat")
        // With the keyboard open and text present, the clear button is shown; once the text is
        // empty, the clear button is hidden and the search button shown.
        go(b, 18)
        assertEquals(View.VISIBLE, b.clearSearchBtn.visibility)
        b.searchInput.setText("")
        go(b, 18)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.clearSearchBtn.visibility, b.performSearchBtn.visibility))
    }

    @Test fun k19() {
        val d = UserProfileInfoDialog(ctx)
        val body = d.userProfileInfoDialogBinding.body
        body.layout(0, 0, 10, 300)
        go(d, 19)
        val bh = BottomSheetBehavior.from(body)
        // The bottom sheet's peek height is set to the 300 px body height and its state to 3, and
        // the channel description is given an unlimited line count.
        assertEquals(listOf(300, 3), listOf(bh.peekHeight, bh.state))
        assertEquals(Int.MAX_VALUE, d.userProfileInfoDialogBinding.channelDescription.maxLines)
    }

    @Test fun k20() {
        val ok = object : Worker() { override fun doWork() = "done" }
        go(ok, 20)
        assertEquals("done", ok.mFuture.get())
        // A throwing doWork must not escape run; the thrown Error instead completes mFuture
        // exceptionally.
        val bad = object : Worker() { override fun doWork(): Any = throw Error("x") }
        go(bad, 20)
        assertTrue(bad.mFuture.isCompletedExceptionally)
    }

    @Test fun k21() {
        val c = UploadController(UploadControllerConfig(svc))
        var ran = false
        c.pendingUploads.add { ran = true }
        // The boolean constructor wraps an UploadRunner, and running it drains the controller's
        // pendingUploads.
        TaskRunner(UploadRunner(c), false).run()
        assertTrue(ran)
    }

    @Test fun k22() {
        val t = LifecycleTracker(svc)
        // Entering the background sets inBackground, persists app_backgrounded, and ends the
        // session at the event's 500 ms timestamp.
        go(BackgroundEvent(ValueHolder(t), 500L, 42L), 22)
        assertTrue(t.inBackground && ctx.getSharedPreferences("measurement", 0).getBoolean("app_backgrounded", false))
        assertEquals(500L, t.sessionTracker.endedAt)
        // 31 minutes of looper time pass, after which the session must be marked timed out and
        // exactly one upload of kind 2 queued.
        idle(31 * 60_000L)
        assertTrue(t.sessionTracker.timedOut)
        assertEquals(2, svc.getUploadClient().queue.single().kind)
    }

    @Test fun k23() {
        val cfg = UploadControllerConfig(svc)
        val c = UploadController(cfg)
        val now = System.currentTimeMillis()
        val db = MeasurementDatabase(c).getWritableDatabase()
        // One trigger row 8 days old (8 × 86,400,000 ms), one at now and one 8 days ahead;
        // initialization must prune the table to a single row.
        for (t in listOf(now - 8 * 86_400_000L, now, now + 8 * 86_400_000L)) db.execSQL("INSERT INTO trigger_uris VALUES ('u', ?)", arrayOf(t))
        var ran = false
        c.pendingUploads.add { ran = true }
        TaskRunner(c, cfg).run()
        assertTrue(c.initialized && ran)
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(db, "trigger_uris"))
        val first = c.uploadState.firstInitTime.getTime()
        assertTrue(first > 0)
        // A second initialization must leave firstInitTime unchanged, so it is written only once.
        TaskRunner(c, cfg).run()
        assertEquals(first, c.uploadState.firstInitTime.getTime())
    }

    @Test fun k24() {
        go(svc, 24)
        val tm = svc.triggerManager
        // Registration finishes on another thread, so the test polls for up to about 1 s (200 × 5
        // ms) before it checks the counter.
        repeat(200) { if (tm.registrations.get() == 0) Thread.sleep(5) }
        assertEquals(1, tm.registrations.get())
        svc.config.overrides[Flags.triggerRegistration] = false
        go(svc, 24)
        // With the triggerRegistration flag overridden to false, the run only logs under tag FA
        // and does not register.
        assertEquals("registerTrigger called but app not eligible", ShadowLog.getLogsForTag("FA").last().msg)
    }

    @Test fun k25() {
        var scrolled = 0
        var cancels = 0
        val lv = object : ListView(ctx) {
            override fun canScrollList(direction: Int) = true
            override fun scrollListBy(y: Int) { scrolled += y }
            override fun onTouchEvent(ev: MotionEvent): Boolean { cancels++; return true }
        }
        // Starts the scroller already animating, with reset and cancel pending and a deltaY of 2.
        val a = ListAutoScroller(lv).apply { animating = true; needsReset = true; needsCancel = true; scroller.deltaY = 2 }
        go(a, 25)
        idle(600)
        go(a, 25)
        // Across the two runs and 600 ms of looper time, the list scrolled 1200 px in total and
        // received exactly one (cancel) touch event.
        assertEquals(1200 to 1, scrolled to cancels)
        a.scroller.deltaTime = 0
        // A deltaTime of 0 makes the next run throw a RuntimeException.
        assertThrows(RuntimeException::class.java) { go(a, 25) }
    }

    @Test fun k26() {
        var opens = 0
        val c = RealtimeConnection { opens++ }
        go(c, 26)
        go(c, 26)
        // Opening is idempotent: two runs cause only one open.
        assertEquals(1, opens)
    }

    @Test fun k27() {
        val w = TimedWakeLock(ctx, "sync")
        w.acquire(60_000)
        w.acquire(60_000)
        go(w, 27)
        // Acquiring twice and then running once force-releases both the wrapper and the platform
        // wake lock.
        assertFalse(w.isHeld() || ShadowPowerManager.getLatestWakeLock().isHeld)
        assertEquals("sync ** IS FORCE-RELEASED ON TIMEOUT **", ShadowLog.getLogsForTag("WakeLock")[0].msg)
    }

    @Test fun k28() {
        val states = ArrayList<Int>()
        val d = DragHelper { states.add(it) }
        d.setDragState(2)
        go(d, 28)
        // The listener sees state 2 from setDragState and then 0 from the run, in that order.
        assertEquals(listOf(2, 0), states)
    }

    @Test fun kElse() {
        var n = 0
        // Kinds 29 and 30 take the default branch: a registration with a callback runs it once,
        // and one with a null callback is a no-op.
        go(ListenerRegistration { n++ }, 29)
        go(ListenerRegistration(null), 30)
        assertEquals(1, n)
    }
}
