/*
 * Checks that a long press on a GPHMediaView is handled and shows its media actions popup.
 */
package app.giphy2

import com.giphy.sdk.ui.views.GPHMediaView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class MediaLongClickListenerTest {
    @Test fun onLongClick() {
        assertTrue(GPHMediaView(getApplication()).run { performLongClick() && mediaActionsView.isShowing })
    }
}
