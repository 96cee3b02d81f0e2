// Stand-in for React Native's ReactShadowNodeImpl: mReactTag is the node's react tag.
package com.facebook.react.uimanager;

public class ReactShadowNodeImpl implements ReactShadowNode {
    public int mReactTag;
}
