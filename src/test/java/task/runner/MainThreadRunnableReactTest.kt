/*
 * Checks what MainThreadRunnable does for React Native targets: callbacks, dev reload,
 * event-dispatch frame callbacks, root-view touch handling, surface teardown and a
 * background-timer event. Each test builds one target, runs it under a kind and inspects that
 * target; the frame-callback test then idles Robolectric's main looper so posted frames run.
 */
package task.runner

import android.view.View
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.fabric.events.EventEmitterWrapper
import com.facebook.react.modules.debug.DevSettingsModule
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.events.EventDispatcherImpl
import com.facebook.react.uimanager.events.FabricEventDispatcher
import com.ocetnik.timer.BackgroundTimerModule
import mounting.MountedView
import mounting.SurfaceMounter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import reacthost.HostRootView
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainThreadRunnableReactTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun run(target: Any, kind: Int) = MainThreadRunnable(target, kind).run()

    @Test fun k1_callbackTrue() {
        val got = ArrayList<Any?>()
        // Kind 1 invokes the callback with the single argument true.
        run(Callback { got.addAll(it) }, 1)
        assertEquals(listOf(true), got)
    }

    @Test fun k9_reload() {
        var reloads = 0
        run(DevSettingsModule { reloads++ }, 9)
        assertEquals(1, reloads)
    }

    @Test fun k10_k12_frameOnce() {
        val fabric = FabricEventDispatcher().mCurrentFrameCallback
        val legacy = EventDispatcherImpl().mCurrentFrameCallback
        // Each kind runs twice yet posts its callback only once: after 50 ms of idling each has
        // dispatched one frame and the fabric callback is no longer posted.
        repeat(2) { run(fabric, 10); run(legacy, 12) }
        assertTrue(fabric.mIsPosted && legacy.mIsPosted)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(listOf(1, 1, false), listOf(fabric.framesDispatched, legacy.framesDispatched, fabric.mIsPosted))
    }

    @Test fun k11_stopOnUiThread() {
        val d = EventDispatcherImpl()
        var error: Throwable? = null
        // Off the main thread kind 11 throws IllegalStateException and leaves the stop flag unset;
        // run on the test thread it sets the flag.
        thread { error = runCatching { run(d, 11) }.exceptionOrNull() }.join()
        assertTrue(error is IllegalStateException && !d.mCurrentFrameCallback.mShouldStop)
        run(d, 11)
        assertTrue(d.mCurrentFrameCallback.mShouldStop)
    }

    @Test fun k25_touchHandler() {
        val host = HostRootView(app)
        // This overload takes the int before the target; running it binds host's touch handler to
        // host itself.
        MainThreadRunnable(0, host).run()
        assertSame(host, host.touchHandler.root)
    }

    @Test fun k27_teardown() {
        val dropped = ArrayList<View>()
        val vm = object : ViewManager() {
            override fun onDropViewInstance(view: View) { dropped += view }
        }
        val root = View(app)
        val child = View(app)
        val m = SurfaceMounter(root, Executor { it.run() }, mapOf("V" to vm))
        val emitter = EventEmitterWrapper()
        val rootState = MountedView(root, vm, true).apply { eventEmitter = emitter }
        m.viewStates[1] = rootState
        m.viewStates[2] = MountedView(child, vm, false)
        m.pendingTags += 2
        // Teardown releases the root's event emitter, drops only the non-root view through the
        // view manager, retires both tags, empties the pending tags and nulls the view states,
        // root view, executor and registry.
        run(m, 27)
        assertTrue(emitter.released && rootState.eventEmitter == null)
        assertEquals(listOf(child), dropped)
        assertEquals(setOf(1, 2), m.retiredTags)
        assertTrue(m.pendingTags.isEmpty())
        assertEquals(listOf(null, null, null, null), listOf(m.viewStates, m.rootView, m.mountItemExecutor, m.viewManagerRegistry))
    }

    @Test fun kDefault_backgroundTimer() {
        val module = BackgroundTimerModule(ReactApplicationContext(app))
        // Kind 29, the default case, sends one backgroundTimer device event.
        run(module, 29)
        assertEquals(listOf("backgroundTimer"), module.reactContext.deviceEvents)
    }
}
