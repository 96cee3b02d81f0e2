// Stand-in for WebRTC's VideoTrack: a video track and the sinks added to it.
package org.webrtc

class VideoTrack(id: String) : MediaStreamTrack(id, "video") {
    val sinks = ArrayList<VideoSink>()

    fun addSink(sink: VideoSink) { sinks.add(sink) }
}
