// Stand-in for WebRTC's MediaStream: a stream id and its video and audio tracks.
package org.webrtc

class MediaStream(private val id: String) {
    @JvmField val videoTracks = ArrayList<VideoTrack>()
    @JvmField val audioTracks = ArrayList<MediaStreamTrack>()

    fun getId() = id
}
