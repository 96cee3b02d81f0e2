// Stands in for Hermes' executor: the Hermes JS engine as React Native runs it (none here).
package com.facebook.hermes.reactexecutor

import com.facebook.react.bridge.JavaScriptExecutor

class HermesExecutor : JavaScriptExecutor()
