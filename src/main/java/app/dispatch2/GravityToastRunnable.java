/*
 * Shows one toast when run. It uses the React application context from the stored module, the
 * message and the duration, then places the toast by gravity and the x and y offsets before
 * showing it. All six values are fixed at construction.
 */
package app.dispatch2;

import android.widget.Toast;

import com.facebook.react.modules.toast.ToastModule;

public final class GravityToastRunnable implements Runnable {
    public final ToastModule module;
    public final String message;
    public final int duration;
    public final int gravity;
    public final int xOffset;
    public final int yOffset;

    public GravityToastRunnable(ToastModule module, String message, int duration, int gravity, int xOffset, int yOffset) {
        this.module = module;
        this.message = message;
        this.duration = duration;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        Toast toast = Toast.makeText(module.getReactApplicationContext(), message, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
