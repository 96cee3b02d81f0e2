// Stand-in for WebRTC's MediaStreamTrack: a track's id and kind ("audio" or "video").
package org.webrtc

open class MediaStreamTrack(private val id: String, private val kind: String) {
    fun id() = id

    fun kind() = kind
}
