package app.giphy2;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Each tick makes a new main-looper Handler. post returns at once, so the timer thread never
 * blocks on the work.
 */
public final class MainThreadTimerTask extends TimerTask {
    public final TimerHost owner;

    public MainThreadTimerTask(TimerHost owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Timer ticks arrive on a background thread; hand the work to the main thread.
        new Handler(Looper.getMainLooper()).post(new app.permission.TaskRunner(this.owner, 15));
    }
}
