// Stands in for KProgressHUD (progress HUD library): its settings and the dialog that shows them.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {
    public e_2 a;      // the dialog
    public float b;    // dim amount behind the dialog
    public int c;      // window colour
    public float d;    // corner radius
    public Context e;
    public int f;      // spinner speed

    /** Spinning style: the dialog shows a spinner turning at speed f. */
    public void b() {
        a.D = new g_2(e, f);
    }

    /** Dismisses the dialog if it is showing. */
    public void a() {
        if (isShowing()) a.dismiss();
    }

    public boolean isShowing() {
        return a != null && a.isShowing();
    }

    public KProgressHUD show() {
        if (!isShowing()) a.show();
        return this;
    }

    public void dismiss() {
        a();
    }
}
