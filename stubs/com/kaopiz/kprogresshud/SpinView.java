// Stands in for KProgressHUD's SpinView: an image turned mRotateDegrees degrees, stepped by a
// MainThreadRunnable of kind 13 every mFrameTime ms (1000 / 12 over the speed) while attached to a
// window (mNeedToUpdateView).
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import task.runner.MainThreadRunnable;

public class SpinView extends ImageView {
    public float mRotateDegrees;
    public int mFrameTime;
    public boolean mNeedToUpdateView;
    private final Runnable tick = new MainThreadRunnable(this, 13);

    public SpinView(Context context, int speed) {
        super(context);
        // The speed is an int and divided in integers (83 / 2 gives 41 ms, 0 throws), unlike the
        // library's setAnimationSpeed, which takes a float scale.
        mFrameTime = 1000 / 12 / speed;
        // The spinner's image: a plain white square, which shows the turn.
        GradientDrawable square = new GradientDrawable();
        square.setColor(Color.WHITE);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        square.setSize(size, size);
        setImageDrawable(square);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        mNeedToUpdateView = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }
}
