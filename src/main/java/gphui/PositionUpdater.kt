package gphui

import com.giphy.sdk.ui.views.GPHVideoPlayerView

/**
 * Moves the video controls' time bar to the player's position while it plays: the TimerHost whose
 * MainThreadTimerTask ticks run TaskRunner kind 15 on it.
 */
class PositionUpdater(val videoPlayer: VideoPlayer) : app.giphy2.TimerHost

/** A player and the view that shows it. */
class VideoPlayer(var exoPlayer: Playback?, var playerView: GPHVideoPlayerView?)

interface Playback {
    fun isPlaying(): Boolean

    fun currentPositionMs(): Long
}
