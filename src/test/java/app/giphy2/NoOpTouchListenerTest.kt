/*
 * Checks that the shared NoOpTouchListener returns false for a touch, leaving the event unconsumed
 * for other handlers.
 */
package app.giphy2

import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoOpTouchListenerTest {
    @Test fun onTouch() {
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        assertFalse(NoOpTouchListener.INSTANCE.onTouch(View(RuntimeEnvironment.getApplication()), event))
    }
}
