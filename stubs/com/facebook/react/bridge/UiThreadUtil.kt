// Stands in for React Native's UiThreadUtil: the main-thread check and posting to the main thread.
package com.facebook.react.bridge

import android.os.Handler
import android.os.Looper

object UiThreadUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun assertOnUiThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Expected to run on UI thread!" }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
