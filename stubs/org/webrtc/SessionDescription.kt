// Stand-in for WebRTC's SessionDescription: an SDP text and its type.
package org.webrtc

class SessionDescription(val type: Type, val description: String) {
    enum class Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK;

        fun canonicalForm() = name.lowercase()
    }
}
