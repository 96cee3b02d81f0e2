/*
 * Checks that kind 23, run on a TaskRunnable over an InstanceManager with pending init params,
 * takes those params and starts creating a React context that only appears later, which the loop
 * polls for within the 5-second timeout.
 */
package task.runner

import app.runner2.TaskRunnable
import com.facebook.react.bridge.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reacthost.InstanceManager
import support.InitParams

@RunWith(RobolectricTestRunner::class)
class MainThreadRunnableReactStartTest {
    @Test(timeout = 5000) fun k23_startContextCreation() {
        val m = InstanceManager(RuntimeEnvironment.getApplication()) {}
        m.pendingInitParams = InitParams({ object : JavaScriptExecutor() {} }, object : JSBundleLoader() {})
        MainThreadRunnable(TaskRunnable(m, 27, null), 23).run()
        assertNull(m.pendingInitParams)
        while (m.currentContext == null) Thread.sleep(5)
    }
}
