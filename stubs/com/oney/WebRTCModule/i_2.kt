// Stand-in for react-native-webrtc's obfuscated i_2: told of a media stream made, with its id and
// a map of each of its tracks.
package com.oney.WebRTCModule

interface i_2 {
    fun a(p0: String?, p1: ArrayList<*>)
}
