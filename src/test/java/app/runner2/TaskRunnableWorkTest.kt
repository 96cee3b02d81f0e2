/*
 * Runs TaskRunnable kinds tied to work scheduling, foreground work, dialogs, view settling, thread
 * priority and screen capture, each under Robolectric. A WorkManager whose executor runs tasks
 * inline is shared by the tests that need one, and the checks read Robolectric shadows for logs,
 * dialogs, notifications and started activities. Tests that need a window build a plain Activity
 * through `activity()`.
 */
package app.runner2

import Q0.WorkManager
import android.app.*
import android.app.NotificationManager
import android.media.projection.MediaProjectionManager
import android.os.Process
import android.view.View
import android.widget.Button
import androidx.work.Worker
import app.util.ForegroundInfo
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.behavior.SwipeDismissBehavior
import com.nordebex.app.LoginActivity_
import com.oney.WebRTCModule.GetUserMediaImpl
import foreground.ForegroundDispatcher
import futures.ListenableFuture
import ids.WorkKey
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import scheduling.WorkerOwner
import threads.ThreadPriority
import work.*
import workutil.*
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskRunnableWorkTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val got = ArrayList<Any?>()
    /**
     * The executor lambda runs each submitted Runnable at once, so work-manager side effects are
     * visible before the assertions.
     */
    private val wm = WorkManager { it.run() }
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Kind 6 passes the spec to the owner's callback and logs the scheduling message under the
     * owner's tag.
     */
    @Test fun k6_schedule() {
        val spec = WorkSpec("w", 0)
        TaskRunnable(WorkerOwner(got::add), 6, spec).run()
        assertEquals(listOf(spec), got)
        assertEquals("Scheduling work w", ShadowLog.getLogsForTag(WorkerOwner.TAG)[0].msg)
    }

    /**
     * The spec is stored under a WorkKey built from its id and its second constructor argument (2
     * here). The tracker factory returns a one-element flow, so the dispatcher's job has already
     * completed when checked.
     */
    @Test fun k14_registerEntry() {
        val spec = WorkSpec("w", 2, setOf("charging"))
        wm.processor.runners["w"] = WorkerRunner(spec)
        val d = ForegroundDispatcher(wm) { flowOf(false) }
        TaskRunnable(d, 14, "w").run()
        val key = WorkKey("w", 2)
        assertSame(spec, d.specsById[key])
        assertTrue(d.jobs[key]!!.isCompleted)
        // The tracker said the constraints are not met, so the work was stopped.
        assertNull(wm.processor.findRunner("w"))
    }

    /**
     * Kind 15 on the login activity shows a MaterialDialog with a fixed title, the passed text as
     * its message, 1.1 line spacing and an OK positive button.
     */
    @Test fun k15_loginErrorDialog() {
        val a = Robolectric.buildActivity(LoginActivity_::class.java).setup().get()
        TaskRunnable(a, 15, "Bad password").run()
        val d = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(d.isShowing)
        assertEquals("Login failed", shadowOf(d).title)
        val message = d.view.getContentLayout().messageTextView!!
        assertEquals("Bad password", "${message.text}")
        assertEquals(1.1f, message.lineSpacingMultiplier)
        assertEquals("OK", d.findViewById<Button>(android.R.id.button1).text)
    }

    @Test fun k16_settle() {
        val v = View(ctx)
        activity().setContentView(v)
        // This TaskRunnable takes the view and a boolean instead of a kind code. It settles the
        // view to a left edge of 300 once the main looper has advanced by one second.
        TaskRunnable(SwipeDismissBehavior<View>().apply { viewDragHelper = SwipeDismissBehavior.Settler(v, 300) }, v, true).run()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(300, v.left)
    }

    /**
     * Each `execute` adds one entry to `next`. Running the first entry rethrows the task's
     * exception, and the list still holds exactly two entries afterwards.
     */
    @Test fun k17_releaseInFinally() {
        val next = ArrayList<Runnable>()
        val lock = ReleasableLock(next::add)
        lock.execute { throw IllegalStateException() }
        lock.execute {}
        assertThrows(IllegalStateException::class.java) { next[0].run() }
        assertEquals(2, next.size)
    }

    /**
     * The Worker's doWork returns null, and the notifier posts through the work manager's inline
     * task executor.
     */
    private fun worker() = ListenableWorker(ctx, WorkSpec("w", 0, workerClassName = "W"), object : Worker() { override fun doWork() = null }, ForegroundNotifier(wm.taskExecutor))
    /**
     * Returns a future that is already completed with the given info, so kind 18 never waits.
     */
    private fun info(i: ForegroundInfo?) = ListenableFuture<Any?>().apply { complete(i) }

    /**
     * With a ForegroundInfo, kind 18 posts its notification tagged with the work id under id 5 and
     * completes the worker future with null. A null info fails the future with an
     * IllegalStateException.
     */
    @Test fun k18_foregroundInfo() {
        val w = worker()
        TaskRunnable(w, 18, info(ForegroundInfo(5, Notification()))).run()
        assertNull(w.future.get())
        val nm = ctx.getSystemService(NotificationManager::class.java)
        assertNotNull(shadowOf(nm).getNotification(w.work.parameters.id.toString(), 5))
        val bad = worker()
        TaskRunnable(bad, 18, info(null)).run()
        assertTrue(bad.future.value is IllegalStateException)
    }

    @Test fun k19_priority() {
        // The Runnable reads its own thread priority, so 10 shows that the priority was applied
        // before it ran.
        TaskRunnable(ThreadPriority(10), 19, Runnable { got += Process.getThreadPriority(Process.myTid()) }).run()
        assertEquals(listOf(10), got)
    }

    /**
     * Kind 24 starts the projection manager's screen-capture intent for a result, using the WebRTC
     * module's permission request code.
     */
    @Test fun k24_screenCapture() {
        val a = activity()
        val m = ctx.getSystemService(MediaProjectionManager::class.java)
        TaskRunnable(m, 24, a).run()
        val r = shadowOf(a).nextStartedActivityForResult
        assertEquals(GetUserMediaImpl.PERMISSION_REQUEST_CODE, r.requestCode)
        assertEquals(m.createScreenCaptureIntent().component, r.intent.component)
    }
}
