/*
 * Checks that the runnable shows a toast with the given text, duration, gravity and x and y
 * offsets.
 */
package app.dispatch2

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.toast.ToastModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GravityToastRunnableTest {
    @Test fun run() {
        val module = ToastModule(ReactApplicationContext(RuntimeEnvironment.getApplication()))
        // The arguments after the text map in order to duration, gravity, x offset and y offset,
        // as the next assertion reads them back.
        GravityToastRunnable(module, "hi", 1, 48, 5, 9).run()
        val t = ShadowToast.getLatestToast()
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(1, 48, 5, 9), listOf(t.duration, t.gravity, t.xOffset, t.yOffset))
    }
}
