// Stand-in for Material's TextInputLayout (an AAR): endLayout is its end layout, whose endIconView
// is the end icon, a checkable button (the password toggle) that each click checks or unchecks.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EndLayout endLayout;

    public TextInputLayout(Context context) {
        super(context);
        endLayout = new EndLayout(context);
        addView(endLayout.endIconView);
    }

    public static final class EndLayout {
        public final CheckBox endIconView;

        EndLayout(Context context) {
            endIconView = new CheckBox(context);
        }
    }
}
