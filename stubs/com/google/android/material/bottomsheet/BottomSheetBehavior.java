// Stand-in for Material's BottomSheetBehavior (an AAR): state is the sheet's state, startSettling
// settles the sheet's view to a state, setPeekHeight sets the peek height and setState the state;
// from() gives a view's behavior. viewDragHelper is the drag helper that settles the sheet, and
// setStateInternal sets the state once it has settled.
package com.google.android.material.bottomsheet;

import android.view.View;
import dragging.DragHelper;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    private static final WeakHashMap<View, BottomSheetBehavior<?>> behaviors = new WeakHashMap<>();
    public int state = 4;
    public int peekHeight;
    public DragHelper viewDragHelper;

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        synchronized (behaviors) {
            // Makes one behavior per view on its first call; Material instead throws unless the
            // view's CoordinatorLayout params hold a BottomSheetBehavior.
            return (BottomSheetBehavior<V>) behaviors.computeIfAbsent(view, v -> new BottomSheetBehavior<>());
        }
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateInternal(int state) {
        this.state = state;
    }

    public void startSettling(View child, int state, boolean isReleasingView) {
        this.state = state;
    }
}
