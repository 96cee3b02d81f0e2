// Stands in for KProgressHUD (progress HUD library): its settings and the dialog that shows them.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike KProgressHUD, whose constructor makes the dialog and whose styles include determinate
 * ones, this has no constructor and one style: mProgressDialog and mContext must be set before
 * setStyle or show.
 */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    public ProgressDialog mProgressDialog;
    public float mDimAmount;
    public int mWindowColor;
    public float mCornerRadius;
    public Context mContext;
    public int mAnimateSpeed;

    /** The dialog shows a spinner turning at speed mAnimateSpeed. */
    public void setStyle(Style style) {
        // Returns nothing, where the library's setStyle returns the HUD for chaining.
        mProgressDialog.mView = new SpinView(mContext, mAnimateSpeed);
    }

    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public KProgressHUD show() {
        if (!isShowing()) mProgressDialog.show();
        return this;
    }

    /** Dismisses the dialog if it is showing. */
    public void dismiss() {
        if (isShowing()) mProgressDialog.dismiss();
    }

    /** The HUD's dialog: a plain Dialog with the spinner and the label texts. */
    public static class ProgressDialog extends Dialog {
        public TextView mLabelText, mDetailsText;   // made in onCreate
        public String mLabel, mDetailsLabel;
        View mView;                                 // the spinner
        private final KProgressHUD hud;

        public ProgressDialog(KProgressHUD hud, Context context) {
            super(context);
            this.hud = hud;
        }

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(hud.mWindowColor);
            background.setCornerRadius(hud.mCornerRadius);
            box.setBackground(background);
            if (mView != null) box.addView(mView);
            mLabelText = label(box, mLabel);
            mDetailsText = label(box, mDetailsLabel);
            setContentView(box);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(hud.mDimAmount);
        }

        private TextView label(LinearLayout box, String text) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            box.addView(view);
            return view;
        }
    }
}
