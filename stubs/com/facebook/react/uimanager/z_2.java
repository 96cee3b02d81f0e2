// Stand-in for React Native's ReactShadowNodeImpl (obfuscated z_2): g is the node's react tag.
package com.facebook.react.uimanager;

public class z_2 implements y_2 {
    public int g;
}
