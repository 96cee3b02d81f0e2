// Stand-in for WebRTC's RtpTransceiver: here only its receiver.
package org.webrtc

class RtpTransceiver(val receiver: RtpReceiver)
