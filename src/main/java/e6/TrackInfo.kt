package e6

/** One track of a group: value is its bitrate, -1 when unknown. */
class TrackEntry(val value: Int)

/** Tracks that carry one content at different bitrates. */
class TrackGroup(vararg val entries: TrackEntry)

/** A group, the indices of its tracks to choose among, and the kind of choice. */
class TrackInfo(val group: TrackGroup, val tracks: IntArray, val type: Int)

/** A point of an adaptation curve: a total bandwidth and the part of it one group gets. */
data class TimePoint(val totalBandwidth: Long, val allocatedBandwidth: Long)
