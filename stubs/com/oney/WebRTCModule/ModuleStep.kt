// Stand-in for a step of react-native-webrtc's module handed to another thread (as a
// MainThreadRunnable of kind 14); perform() runs it.
package com.oney.WebRTCModule

class ModuleStep(private val step: Runnable) {
    fun perform() = step.run()
}
