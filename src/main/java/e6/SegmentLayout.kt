/*
 * Track selections for a group: a fixed one holds a single track, and an adaptive one carries its
 * switching limits, bandwidth share and checkpoints. appendPoints adds one bandwidth point to each
 * group's list builder.
 */
package e6

import g6.LayoutOptions
import i6.TimeSource
import collect.ListBuilder
import collect.ObjectList

/** A choice among some tracks of a group. */
open class SegmentLayout(val group: TrackGroup, val tracks: IntArray)

/** Always the one track it was given. */
class FixedLayout(group: TrackGroup, tracks: IntArray) : SegmentLayout(group, tracks)

/**
 * Moves between tracks as the bandwidth changes, with the given limits, and shares the bandwidth
 * with the other groups by its checkpoints (TimePoints).
 */
class AdaptiveLayout(
    group: TrackGroup,
    tracks: IntArray,
    val type: Int,
    val options: LayoutOptions,
    val minDurationForQualityIncreaseMs: Int,
    val maxDurationForQualityDecreaseMs: Long,
    val minDurationToRetainAfterDiscardMs: Long,
    val maxWidthToDiscard: Int,
    val maxHeightToDiscard: Int,
    val bandwidthFraction: Float,
    val bufferedFractionForQualityIncrease: Float,
    val checkpoints: ObjectList,
    val timeSource: TimeSource
) : SegmentLayout(group, tracks) {
    companion object {
        /** Adds to each group that has a builder the point (sum of all values, its own value). */
        fun appendPoints(builders: List<ListBuilder?>, values: LongArray) {
            // Values [300, 700] give a total of 1000, so group 0 gets (1000, 300) and group 1 gets
            // (1000, 700); a null builder skips its group, but its value still counts in the
            // total.
            val total = values.sum()
            for (i in builders.indices) {
                builders[i]?.add(TimePoint(total, values[i]))
            }
        }
    }
}
