// Stand-in for WebRTC's RTCStatsReport and RTCStats: a peer connection's stats at one moment, each
// object (id, type, time, named values) by its id.
package org.webrtc

class RTCStatsReport(val timestampUs: Long, val statsMap: Map<String, RTCStats>)

class RTCStats(val timestampUs: Long, val type: String, val id: String, val members: Map<String, Any>)
