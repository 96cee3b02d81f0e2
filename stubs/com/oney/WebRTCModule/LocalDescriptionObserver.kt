// Stand-in for the observer react-native-webrtc's module gives a local description it sets (an
// unnamed SdpObserver): it holds the module it reports to.
package com.oney.WebRTCModule

class LocalDescriptionObserver(val module: WebRTCModule)
