// Stands in for React Native's JavaScriptExecutorFactory: makes the JS engine of a new instance.
package com.facebook.react.bridge

fun interface JavaScriptExecutorFactory {
    fun create(): JavaScriptExecutor
}
