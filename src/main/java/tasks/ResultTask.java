/*
 * Keeps success and failure listeners in insertion-ordered sets, so each listener is held once and
 * is notified in the order it was added.
 */
package tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** A task whose result (kind 19 of MainThreadRunnable) goes to its success or failure listeners. */
public class ResultTask {
    /** Null until the task has a result. */
    public volatile TaskResult result;
    public final Set<ResultListener> successListeners = new LinkedHashSet<>();
    public final Set<ResultListener> failureListeners = new LinkedHashSet<>();

    /** Tells each failure listener, over a copy of the list, about the exception. */
    public static void notifyFailure(ResultTask task, Exception e) {
        // Holding the task's monitor makes notification wait for other code that is synchronized
        // on the task.
        synchronized (task) {
            for (ResultListener listener : new ArrayList<>(task.failureListeners)) {
                listener.onResult(e);
            }
        }
    }
}
