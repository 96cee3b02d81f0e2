// Stand-in for Material's BottomSheetBehavior (an AAR): L_3 is the sheet's state, G settles the
// sheet's view to a state.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public int L_3 = 4;

    public void G(View child, int state, boolean isReleasingView) {
        L_3 = state;
    }
}
