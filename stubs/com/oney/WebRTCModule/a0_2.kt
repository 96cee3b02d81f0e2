// Stand-in for react-native-webrtc's obfuscated a0_2: a step of the module's handed to another
// thread (as a MainThreadRunnable of kind 14); b() performs it.
package com.oney.WebRTCModule

class a0_2(private val step: Runnable) {
    fun b() = step.run()
}
