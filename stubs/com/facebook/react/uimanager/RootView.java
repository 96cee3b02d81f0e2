// Stand-in for React Native's RootView interface: a view that roots a React surface.
package com.facebook.react.uimanager;

public interface RootView {
}
