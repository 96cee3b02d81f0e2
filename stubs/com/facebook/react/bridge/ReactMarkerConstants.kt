// Stands in for React Native's ReactMarkerConstants: the named steps of a React instance's start.
package com.facebook.react.bridge

enum class ReactMarkerConstants {
    REACT_CONTEXT_THREAD_END,
    VM_INIT,
    PRE_SETUP_REACT_CONTEXT_START,
}
