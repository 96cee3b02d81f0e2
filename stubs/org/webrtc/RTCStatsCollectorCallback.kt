// Stand-in for WebRTC's RTCStatsCollectorCallback: given the report a getStats call collected.
package org.webrtc

interface RTCStatsCollectorCallback {
    fun onStatsDelivered(report: RTCStatsReport?)
}
