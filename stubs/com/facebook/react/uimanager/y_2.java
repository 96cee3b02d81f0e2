// Stand-in for React Native's ReactShadowNode (obfuscated y_2): a node of the layout tree.
package com.facebook.react.uimanager;

public interface y_2 {
}
