// Stand-in for react-native-webrtc's obfuscated k_2: a screen-capture request and the promise
// its JS caller waits on; h_2 is the request code of the capture permission's activity result.
package com.oney.WebRTCModule

import com.facebook.react.bridge.Promise

class k_2(@JvmField val e: Promise) {
    companion object {
        @JvmField val h_2 = (Math.random() * Short.MAX_VALUE).toInt()
    }
}
