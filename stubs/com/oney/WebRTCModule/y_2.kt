// Stand-in for react-native-webrtc's obfuscated y_2, the sink adapter of one remote video track:
// counts its frames; its check task (g, an x_2) marks it muted when none came. r: disposed.
package com.oney.WebRTCModule

import java.util.TimerTask
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import video.TrackSinkRegistry

class y_2(val registry: TrackSinkRegistry, val trackId: String) : VideoSink {
    var r = false
    var g: TimerTask? = null
    var frames = 0
    var muted = false

    override fun onFrame(frame: VideoFrame) { frames++ }
}
