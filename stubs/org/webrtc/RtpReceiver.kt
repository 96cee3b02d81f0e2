// Stand-in for WebRTC's RtpReceiver: a receiver id and the track it receives.
package org.webrtc

class RtpReceiver(private val id: String, private val track: MediaStreamTrack) {
    fun id() = id

    fun track() = track
}
