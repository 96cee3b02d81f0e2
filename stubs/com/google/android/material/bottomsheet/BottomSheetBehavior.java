// Stand-in for Material's BottomSheetBehavior (an AAR): L_3 is the sheet's state, G settles the
// sheet's view to a state, C sets the peek height and D the state; from() gives a view's behavior.
// M_3 is the drag helper that settles the sheet, and E sets the state once it has settled.
package com.google.android.material.bottomsheet;

import android.view.View;
import dragging.DragHelper;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    private static final WeakHashMap<View, BottomSheetBehavior<?>> behaviors = new WeakHashMap<>();
    public int L_3 = 4;
    public int peekHeight;
    public DragHelper M_3;

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        synchronized (behaviors) {
            return (BottomSheetBehavior<V>) behaviors.computeIfAbsent(view, v -> new BottomSheetBehavior<>());
        }
    }

    public void C(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void D(int state) {
        L_3 = state;
    }

    public void E(int state) {
        L_3 = state;
    }

    public void G(View child, int state, boolean isReleasingView) {
        L_3 = state;
    }
}
