// Stands in for KProgressHUD's dialog: a plain Dialog with the spinner and the label texts.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class e_2 extends Dialog {
    public TextView z, A;   // label and details views, made in onCreate
    public String B, C;     // label and details texts
    View D;                 // the spinner
    private final KProgressHUD hud;

    public e_2(KProgressHUD hud, Context context) {
        super(context);
        this.hud = hud;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(hud.c);
        background.setCornerRadius(hud.d);
        box.setBackground(background);
        if (D != null) box.addView(D);
        z = label(box, B);
        A = label(box, C);
        setContentView(box);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(hud.b);
    }

    private TextView label(LinearLayout box, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        box.addView(view);
        return view;
    }
}
