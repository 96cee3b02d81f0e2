// Stand-in for React Native's ShadowNodeRegistry: the shadow nodes by react tag and which of the
// tags are roots, used from one thread only.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.facebook.react.common.SingleThreadAsserter;

public class ShadowNodeRegistry {
    public final SingleThreadAsserter threadChecker = new SingleThreadAsserter();
    public final SparseArray<ReactShadowNode> nodesByTag = new SparseArray<>();
    public final SparseBooleanArray rootTags = new SparseBooleanArray();
}
