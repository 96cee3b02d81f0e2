// Stands in for React Native's ReactMarker: logs each start-up step as it is reached.
package com.facebook.react.bridge

import android.util.Log

object ReactMarker {
    @JvmStatic
    fun logMarker(name: ReactMarkerConstants) {
        Log.d("ReactMarker", name.name)
    }
}
