/*
 * Drives SearchTextWatcher on a search bar attached to an activity. Empty text hides the clear
 * button. Each text change restarts a delayed query job, so only the latest text reaches
 * queryListener.
 */
package app.giphy2

import android.app.Activity
import android.os.Looper.getMainLooper
import android.text.SpannableStringBuilder
import com.giphy.sdk.ui.views.GiphySearchBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class SearchTextWatcherTest {
    val a = buildActivity(Activity::class.java).setup().get()
    val bar = GiphySearchBar(a).also { a.setContentView(it) }
    val w = SearchTextWatcher(bar)
    val looper = shadowOf(getMainLooper())

    @Test fun onTextChanged() {
        w.onTextChanged("", 0, 0, 0)
        looper.idle()
        assertFalse(bar.clearSearchBtn.isShown)
    }

    @Test fun afterTextChanged() {
        var got = ""
        bar.queryListener = { got += it }
        w.afterTextChanged(SpannableStringBuilder("a"))
        // Keeps the first job so the test can check that the second change cancels it.
        val j = bar.searchJob!!
        w.afterTextChanged(SpannableStringBuilder("ab"))
        // Advancing the looper by one second lets the surviving job run and deliver "ab".
        looper.idleFor(1, SECONDS)
        assertTrue(j.job.isCancelled)
        assertEquals("ab", got)
    }
}
