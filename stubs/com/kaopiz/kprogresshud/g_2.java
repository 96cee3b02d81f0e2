// Stands in for KProgressHUD's SpinView: an image turned g degrees, stepped by a MainThreadRunnable
// of kind 13 every r ms (1000 / 12 over the speed) while attached to a window (y).
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import task.runner.MainThreadRunnable;

public class g_2 extends ImageView {
    public float g;
    public int r;
    public boolean y;
    private final Runnable tick = new MainThreadRunnable(this, 13);

    public g_2(Context context, int speed) {
        super(context);
        r = 1000 / 12 / speed;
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
        y = true;
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        y = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(g, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }
}
