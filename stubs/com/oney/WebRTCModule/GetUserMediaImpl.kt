// Stand-in for react-native-webrtc's GetUserMediaImpl: a screen-capture request and the promise
// its JS caller waits on; PERMISSION_REQUEST_CODE is the request code of the capture permission's
// activity result. BiConsumer is told of a media stream made, with its id and a map of each of its
// tracks.
package com.oney.WebRTCModule

import com.facebook.react.bridge.Promise

class GetUserMediaImpl(@JvmField val displayMediaPromise: Promise) {
    interface BiConsumer {
        fun accept(p0: String?, p1: ArrayList<*>)
    }

    companion object {
        @JvmField val PERMISSION_REQUEST_CODE = (Math.random() * Short.MAX_VALUE).toInt()
    }
}
