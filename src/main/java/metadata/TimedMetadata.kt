package metadata

/** Metadata met in a stream at a point of playback. */
class TimedMetadata(@JvmField val presentationTimeUs: Long) : Metadata()
