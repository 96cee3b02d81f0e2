// Stand-in for React Native's UIImplementation (obfuscated K_2): d is its shadow node registry.
package com.facebook.react.uimanager;

public class K_2 {
    public final ShadowNodeRegistry d = new ShadowNodeRegistry();
}
