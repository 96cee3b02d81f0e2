// Stands in for React Native's JavaScriptExecutor: the engine that runs the JS bundle (none here).
package com.facebook.react.bridge

abstract class JavaScriptExecutor
