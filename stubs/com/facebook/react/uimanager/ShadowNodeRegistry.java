// Stand-in for React Native's ShadowNodeRegistry: the shadow nodes by react tag and which of the
// tags are roots, used from one thread only.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.facebook.react.views.text.p_2;

public class ShadowNodeRegistry {
    public final p_2 threadChecker = new p_2(null);
    public final SparseArray<y_2> nodesByTag = new SparseArray<>();
    public final SparseBooleanArray rootTags = new SparseBooleanArray();
}
