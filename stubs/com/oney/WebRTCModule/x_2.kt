// Stand-in for react-native-webrtc's obfuscated x_2, a sink adapter's periodic mute check.
package com.oney.WebRTCModule

import java.util.TimerTask

class x_2(private val adapter: y_2) : TimerTask() {
    override fun run() {
        synchronized(adapter) {
            if (adapter.r) return
            adapter.muted = adapter.frames == 0
            adapter.frames = 0
        }
    }
}
