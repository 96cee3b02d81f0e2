/*
 * Runs MainThreadTimerTask around a PositionUpdater and checks that the playing position, 7 ms
 * here, reaches the player view's time bar.
 */
package app.giphy2

import android.os.Looper.getMainLooper
import com.giphy.sdk.ui.views.*
import com.google.android.exoplayer2.ui.DefaultTimeBar
import gphui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadTimerTaskTest {
    @Test fun run() {
        val pv = GPHVideoPlayerView(getApplication())
        MainThreadTimerTask(PositionUpdater(VideoPlayer(object : Playback {
            override fun isPlaying() = true
            override fun currentPositionMs() = 7L
        }, pv))).run()
        val bar = (pv.viewBinding.controls as GPHVideoControls).viewBinding.timeBar as DefaultTimeBar
        // The update is posted to the main looper, so the looper must be idled before the bar
        // shows the new position.
        shadowOf(getMainLooper()).idle()
        assertEquals(7L, bar.position)
    }
}
