// Stand-in for React Native's UIImplementation: mShadowNodeRegistry is its shadow node registry.
package com.facebook.react.uimanager;

public class UIImplementation {
    public final ShadowNodeRegistry mShadowNodeRegistry = new ShadowNodeRegistry();
}
