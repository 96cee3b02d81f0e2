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
        GifLoadListener(view).l("a", null, null)
        assertTrue(view.loaded)
    }

    @Test fun o() {
        var got = true
        view.gifCallback = Y2.m_2(M4.b_2 { got = it })
        GifLoadListener(view).o("a%s", null)
        assertFalse(got)
        assertEquals("Failed to load media: a%s", ShadowLog.getLogs().last().msg)
    }
}
