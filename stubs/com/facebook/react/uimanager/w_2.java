// Stand-in for React Native's RootView interface (obfuscated w_2): a view that roots a React surface.
package com.facebook.react.uimanager;

public interface w_2 {
}
