// Stands in for React Native's listener of a view's state: told when the state is cleared.
package com.facebook.react.uimanager

interface ViewStateListener {
    fun onCleared()
}
