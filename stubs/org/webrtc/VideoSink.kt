// Stand-in for WebRTC's VideoSink: what a video track hands its frames to.
package org.webrtc

fun interface VideoSink {
    fun onFrame(frame: VideoFrame)
}
