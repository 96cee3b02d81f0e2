// Stand-in for react-native-webrtc's obfuscated k_2: a screen-capture request and the promise
// its JS caller waits on.
package com.oney.WebRTCModule

import com.facebook.react.bridge.Promise

class k_2(@JvmField val e: Promise)
