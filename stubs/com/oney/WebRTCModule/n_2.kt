// Stand-in for react-native-webrtc's obfuscated n_2, a peer connection's observer: its id (b),
// connection (d), stream tags by stream id (e), streams by tag (f), remote tracks by id (g), video
// sink adapters (h), module (i) and the order of the next transceiver (a()).
package com.oney.WebRTCModule

import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import video.TrackSinkRegistry

class n_2(val b: Int, val d: PeerConnection, val h: TrackSinkRegistry, val i: WebRTCModule) {
    val e = HashMap<String, String>()
    val f = HashMap<String, MediaStream>()
    val g = HashMap<String, MediaStreamTrack>()
    private var order = 0

    fun a() = order++
}
