/*
 * Tests TaskRunnable(target, kind, arg) on React Native host classes. The InstanceManager's error
 * callback appends to errors, and k21 reuses the same list as a recorder. The kind-27 runnable is
 * both tested directly and wrapped by the kind-26 runnable, which makes context setup depend on
 * creation.
 */
package app.runner2

import android.os.Looper
import android.view.Choreographer
import com.facebook.react.animated.NativeAnimatedNodesManager
import com.facebook.react.bridge.*
import com.facebook.react.modules.debug.FpsDebugFrameCallback
import com.facebook.react.uimanager.ReactShadowNodeImpl
import com.facebook.react.uimanager.UIImplementation
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter
import completion.TaskSource
import frames.FrameCallbackHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reacthost.InstanceManager
import support.InitParams
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class TaskRunnableReactTest {
    private val app = RuntimeEnvironment.getApplication()
    private val errors = ArrayList<Exception>()
    private val m = InstanceManager(app) { errors += it }
    private val loader = object : JSBundleLoader() {}

    @Test fun k21_animatedEvent() {
        val nodes = NativeAnimatedNodesManager(ReactApplicationContext(app))
        // Event drivers are keyed by view tag plus event name, so an event from tag 3 named
        // topScroll is routed to this emitter.
        nodes.eventDrivers["3topScroll"] = RCTEventEmitter { tag, name, _ -> errors += Exception("$tag$name") }
        TaskRunnable(nodes, 21, object : Event<Nothing>(3) { override fun getEventName() = "topScroll" }).run()
        assertEquals("3topScroll", errors.single().message)
    }

    @Test fun k22_fpsFrame() {
        // Clears the shared holder so the run has to create a new one, wrapping the platform
        // Choreographer.
        FrameCallbackHolder.instance = null
        val fps = FpsDebugFrameCallback()
        TaskRunnable(fps, 22, fps).run()
        assertSame(Choreographer.getInstance(), fps.mChoreographer.inner)
        // 50 ms of looper time gives the posted frame callback a chance to run, and it counts
        // exactly one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(1, fps.frames)
    }

    @Test fun k23_rootNode() {
        val ui = UIImplementation()
        val node = ReactShadowNodeImpl().apply { mReactTag = 7 }
        TaskRunnable(ui, 23, node).run()
        assertSame(node, ui.mShadowNodeRegistry.nodesByTag[7])
        // The node is registered under its tag 7 and also marked as a root.
        assertTrue(ui.mShadowNodeRegistry.rootTags[7])
    }

    @Test fun k25_callableIntoSource() {
        val source = TaskSource<Any?>()
        val holder = FrameCallbackHolder(0, false).apply { inner = source }
        TaskRunnable(Callable { "v" }, 25, holder).run()
        assertEquals("v", source.result)
        // The same holder fed a callable that throws CancellationException makes run throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { TaskRunnable(Callable { throw CancellationException() }, 25, holder).run() }
    }

    @Test fun k26_setupReactContext() {
        val context = ReactApplicationContext(app)
        // The kind-26 runnable wraps a kind-27 one and installs the given context as the manager's
        // current context; with a null context it reports one error instead.
        TaskRunnable(TaskRunnable(m, 27, null), 26, context).run()
        assertSame(context, m.currentContext)
        TaskRunnable(TaskRunnable(m, 27, null), 26, null).run()
        assertEquals(1, errors.size)
    }

    /**
     * The 5 s timeout keeps the busy-wait below from hanging the suite if the context is never
     * created.
     */
    @Test(timeout = 5000) fun k27_createContext() {
        TaskRunnable(m, 27, InitParams({ object : JavaScriptExecutor() {} }, loader)).run()
        assertTrue(m.started)
        // The context is created off the test thread, so the test polls until it appears.
        while (m.currentContext == null) Thread.sleep(5)
        // When the executor factory throws, the manager goes back to not started and reports the
        // failure once through the error callback.
        TaskRunnable(m, 27, InitParams({ throw RuntimeException() }, loader)).run()
        assertFalse(m.started)
        assertEquals(1, errors.size)
    }
}
