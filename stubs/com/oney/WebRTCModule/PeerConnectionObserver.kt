// Stand-in for react-native-webrtc's PeerConnectionObserver: its id, connection, stream tags by
// stream id (remoteStreamIds), streams by tag (remoteStreams), remote tracks by id (remoteTracks),
// video sink adapters, module and the order of the next transceiver (getNextTransceiverId()).
package com.oney.WebRTCModule

import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import video.TrackSinkRegistry

class PeerConnectionObserver(
    val id: Int,
    val peerConnection: PeerConnection,
    val videoTrackAdapters: TrackSinkRegistry,
    val webRTCModule: WebRTCModule,
) {
    val remoteStreamIds = HashMap<String, String>()
    val remoteStreams = HashMap<String, MediaStream>()
    val remoteTracks = HashMap<String, MediaStreamTrack>()
    private var order = 0

    fun getNextTransceiverId() = order++
}
