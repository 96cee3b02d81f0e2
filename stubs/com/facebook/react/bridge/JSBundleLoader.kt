// Stands in for React Native's JSBundleLoader: where a new instance's JS bundle comes from (no JS
// engine runs it here).
package com.facebook.react.bridge

abstract class JSBundleLoader
