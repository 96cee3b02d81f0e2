// Stand-in for React Native's UIManager: the part that hands out its event dispatcher.
package com.facebook.react.bridge;

public interface UIManager {
    Object getEventDispatcher();
}
