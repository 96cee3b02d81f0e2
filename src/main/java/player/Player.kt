/*
 * Models playback state: MediaInfo and DeviceDetails are data classes compared by content,
 * PlayerListener receives media, cue, metadata and device changes, and Player keeps the current
 * MediaInfo.
 */
package player

import metadata.TimedMetadata

/** What is known of the media being played. */
data class MediaInfo(val title: CharSequence? = null)

/** The device playback goes to: local or remote, and its volume range. */
data class DeviceDetails(val playbackType: Int, val minVolume: Int, val maxVolume: Int)

/** Told of a player's changes. */
interface PlayerListener {
    fun onMediaInfoChanged(info: MediaInfo)
    fun onCues(cues: List<*>)
    fun onMetadata(metadata: TimedMetadata)
    fun onDeviceChanged(details: DeviceDetails)
}

/** The player: the media info of what it plays now. */
class Player {
    /**
     * Starts as MediaInfo() with a null title until a new instance is assigned.
     */
    var mediaInfo = MediaInfo()
}

/** The player's internal listener, which tells the app's listeners of its [owner]'s changes. */
class PlayerCore(val owner: Player)
