// Stand-in for react-native-webrtc's SerializeUtils, its serializer of tracks, receivers and
// transceivers into maps for JS.
package com.oney.WebRTCModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

/**
 * Writes only ids, kind and the peer connection id, where react-native-webrtc's maps also carry
 * fields such as enabled, readyState, direction and the sender.
 */
object SerializeUtils {
    @JvmStatic fun serializeTrack(pcId: Int, track: MediaStreamTrack): WritableMap = Arguments.createMap().apply {
        putInt("peerConnectionId", pcId)
        putString("id", track.id())
        putString("kind", track.kind())
    }

    @JvmStatic fun serializeReceiver(pcId: Int, receiver: RtpReceiver): WritableMap = Arguments.createMap().apply {
        putString("id", receiver.id())
        putMap("track", serializeTrack(pcId, receiver.track()))
    }

    @JvmStatic fun serializeTransceiver(pcId: Int, transceiver: RtpTransceiver): WritableMap = Arguments.createMap().apply {
        putInt("peerConnectionId", pcId)
        putMap("receiver", serializeReceiver(pcId, transceiver.receiver))
    }
}
