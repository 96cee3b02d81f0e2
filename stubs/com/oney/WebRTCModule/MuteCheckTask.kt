// Stand-in for the periodic mute check of react-native-webrtc's sink adapter (an unnamed TimerTask).
package com.oney.WebRTCModule

import java.util.TimerTask

class MuteCheckTask(private val adapter: TrackMuteUnmuteImpl) : TimerTask() {
    override fun run() {
        synchronized(adapter) {
            if (adapter.disposed) return
            // Sets muted only; the library also sends a mute event to JS when the state changes.
            adapter.muted = adapter.frames == 0
            adapter.frames = 0
        }
    }
}
