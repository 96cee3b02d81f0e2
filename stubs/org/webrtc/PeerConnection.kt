// Stand-in for WebRTC's PeerConnection (no network): its transceivers and local description.
package org.webrtc

class PeerConnection {
    val transceivers = ArrayList<RtpTransceiver>()
    var local: SessionDescription? = null

    fun getLocalDescription() = local
}
