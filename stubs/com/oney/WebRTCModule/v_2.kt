// Stand-in for react-native-webrtc's obfuscated v_2, its serializer of tracks (f), receivers (c)
// and transceivers (g) into maps for JS.
package com.oney.WebRTCModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

object v_2 {
    @JvmStatic fun f(pcId: Int, track: MediaStreamTrack): WritableMap = Arguments.createMap().apply {
        putInt("peerConnectionId", pcId)
        putString("id", track.id())
        putString("kind", track.kind())
    }

    @JvmStatic fun c(pcId: Int, receiver: RtpReceiver): WritableMap = Arguments.createMap().apply {
        putString("id", receiver.id())
        putMap("track", f(pcId, receiver.track()))
    }

    @JvmStatic fun g(pcId: Int, transceiver: RtpTransceiver): WritableMap = Arguments.createMap().apply {
        putInt("peerConnectionId", pcId)
        putMap("receiver", c(pcId, transceiver.receiver))
    }
}
