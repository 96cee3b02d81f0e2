/*
 * Checks both branches of ToastOrNotificationRunnable. Selector 0 shows a toast through the toast
 * module. Selector 1 puts the service into the foreground with the given notification, id and
 * type. Robolectric shadows expose the latest toast and the service's last foreground
 * notification.
 */
package app.dispatch2

import android.app.Notification
import androidx.work.impl.foreground.SystemForegroundService
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.toast.ToastModule
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastOrNotificationRunnableTest {
    @Test fun k0() {
        val module = ToastModule(ReactApplicationContext(RuntimeEnvironment.getApplication()))
        ToastOrNotificationRunnable(module, "hi", 0, 80).run()
        val t = ShadowToast.getLatestToast()
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        // Duration 0 and gravity 80 are passed through unchanged, and both offsets stay at zero.
        assertEquals(listOf(0, 80, 0, 0), listOf(t.duration, t.gravity, t.xOffset, t.yOffset))
    }

    @Test fun k1() {
        val service = Robolectric.buildService(SystemForegroundService::class.java).create().get()
        val n = Notification()
        ToastOrNotificationRunnable(service, 3, n, 1).run()
        assertSame(n, Shadows.shadowOf(service).lastForegroundNotification)
        assertEquals(listOf(3, 1), listOf(Shadows.shadowOf(service).lastForegroundNotificationId, service.foregroundServiceType))
    }
}
