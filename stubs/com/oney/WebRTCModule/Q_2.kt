// Stand-in for react-native-webrtc's obfuscated Q_2: a task that holds the module it reports to.
package com.oney.WebRTCModule

class Q_2(val c: WebRTCModule)
