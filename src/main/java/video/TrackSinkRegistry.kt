/*
 * Maps each received track id to its sink adapter; the default timer runs its tasks on a daemon
 * thread.
 */
package video

import java.util.Timer

/** The sink adapter of each received video track, by track id, and the timer their checks run on. */
class TrackSinkRegistry(val timer: Timer = Timer("TrackSinkRegistry", true)) {
    val adapters = HashMap<String, Any>()
}
