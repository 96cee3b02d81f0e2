/*
 * Checks GifLoadListener: a final image marks the GifView as loaded, and a failure reports false
 * through the view's callback and logs the id.
 */
package app.giphy2

import com.giphy.sdk.ui.views.GifView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GifLoadListenerTest {
    val view = GifView(getApplication())

    @Test fun l() {
        GifLoadListener(view).onFinalImageSet("a", null, null)
        assertTrue(view.loaded)
    }

    @Test fun o() {
        var got = true
        view.gifCallback = Y2.GifViewCallback(M4.MediaLoadListener { got = it })
        GifLoadListener(view).onFailure("a%s", null)
        assertFalse(got)
        // The id is appended to the log message as is, so a format specifier inside it appears
        // literally.
        assertEquals("Failed to load media: a%s", ShadowLog.getLogs().last().msg)
    }
}
