// Stand-in for React Native's Promise: a native method's answer to its JS caller.
package com.facebook.react.bridge

fun interface Promise {
    fun resolve(value: Any?)

    /** Fails the call; a promise made from a resolve-only lambda drops the error. */
    fun reject(error: Throwable) {}
}
