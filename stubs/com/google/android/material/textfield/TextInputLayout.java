// Stand-in for Material's TextInputLayout (an AAR): y is its end layout, whose C is the end icon,
// a checkable button (the password toggle) that each click checks or unchecks.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EndLayout y;

    public TextInputLayout(Context context) {
        super(context);
        y = new EndLayout(context);
        addView(y.C);
    }

    public static final class EndLayout {
        public final CheckBox C;

        EndLayout(Context context) {
            C = new CheckBox(context);
        }
    }
}
