package frames;

import android.view.Choreographer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Runs frame callbacks on the next frame of the UI thread's Choreographer, grouped by callback
 * type: on a frame the callbacks of a lower type run before those of a higher one, each once.
 */
public final class FrameScheduler {
    private static FrameScheduler instance;

    private final TreeMap<Integer, ArrayDeque<Choreographer.FrameCallback>> queues = new TreeMap<>();
    private final Choreographer.FrameCallback frame = this::doFrame;

    public static FrameScheduler getInstance() {
        if (instance == null) {
            instance = new FrameScheduler();
        }
        return instance;
    }

    public void postFrameCallback(int type, Choreographer.FrameCallback callback) {
        ArrayDeque<Choreographer.FrameCallback> queue = queues.get(type);
        if (queue == null) {
            queue = new ArrayDeque<>();
            queues.put(type, queue);
        }
        queue.add(callback);
        // One pending frame serves every queued callback: posting again replaces it.
        Choreographer choreographer = Choreographer.getInstance();
        choreographer.removeFrameCallback(frame);
        choreographer.postFrameCallback(frame);
    }

    private void doFrame(long frameTimeNanos) {
        // Taken out first, so a callback posted while this frame runs waits for the next one.
        List<Choreographer.FrameCallback> due = new ArrayList<>();
        for (ArrayDeque<Choreographer.FrameCallback> queue : queues.values()) {
            due.addAll(queue);
            queue.clear();
        }
        for (Choreographer.FrameCallback callback : due) {
            callback.doFrame(frameTimeNanos);
        }
    }
}
