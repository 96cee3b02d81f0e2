// Stand-in for React Native's Callback: a JS function a native method calls back with its values.
package com.facebook.react.bridge

fun interface Callback {
    fun invoke(vararg args: Any?)
}
