// Stand-in for react-native-webrtc's TrackMuteUnmuteImpl, the sink adapter of one remote video
// track: counts its frames; its check task (emitMuteTask, a MuteCheckTask) marks it muted when none
// came.
package com.oney.WebRTCModule

import java.util.TimerTask
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import video.TrackSinkRegistry

class TrackMuteUnmuteImpl(val registry: TrackSinkRegistry, val trackId: String) : VideoSink {
    var disposed = false
    var emitMuteTask: TimerTask? = null
    var frames = 0
    var muted = false

    override fun onFrame(frame: VideoFrame) { frames++ }
}
