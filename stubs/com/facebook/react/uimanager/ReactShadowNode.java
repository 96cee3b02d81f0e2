// Stand-in for React Native's ReactShadowNode: a node of the layout tree.
package com.facebook.react.uimanager;

public interface ReactShadowNode {
}
