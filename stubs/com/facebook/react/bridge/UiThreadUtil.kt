// Stands in for React Native's UiThreadUtil: the main-thread check.
package com.facebook.react.bridge

import android.os.Looper

object UiThreadUtil {
    @JvmStatic
    fun assertOnUiThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Expected to run on UI thread!" }
}
