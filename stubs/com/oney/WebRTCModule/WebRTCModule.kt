// Stand-in for react-native-webrtc's WebRTCModule: the events it sends to JS, its local streams
// and tracks, and the step (addLocalTrackToStream) that adds a local track to a local stream.
package com.oney.WebRTCModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

class WebRTCModule {
    val events = ArrayList<Pair<String, WritableMap>>()
    val localStreams = HashMap<String, MediaStream>()
    val localTracks = HashMap<String, MediaStreamTrack>()

    /**
     * Records the event only, where the module emits it to JS through RCTDeviceEventEmitter.
     */
    fun sendEvent(name: String, params: WritableMap) { events.add(name to params) }

    fun getTransceiversInfo(pc: PeerConnection): WritableArray {
        val info = Arguments.createArray()
        for (t in pc.transceivers) info.pushMap(Arguments.createMap().apply { putString("transceiverId", t.receiver.id()) })
        return info
    }

    companion object {
        @JvmStatic fun addLocalTrackToStream(module: WebRTCModule, streamId: String, trackId: String) {
            val stream = module.localStreams[streamId] ?: return
            when (val track = module.localTracks[trackId]) {
                is VideoTrack -> stream.videoTracks.add(track)
                null -> {}
                else -> stream.audioTracks.add(track)
            }
        }
    }
}
