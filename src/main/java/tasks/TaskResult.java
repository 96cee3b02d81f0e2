/*
 * A task completes through setResult, setException or setCanceled, or through the listener methods
 * that call them, and flushListeners then drains its queue. Each queued entry is itself a
 * TaskResult whose constructor fixed a kind from its listener type. tell uses that kind to decide
 * whether the outcome concerns the entry and, if it does, runs work on the entry's executor. Both
 * add methods flush right after queuing, so a listener added late is still told.
 */
package tasks;

import app.runner2.TaskRunnable;
import com.google.android.gms.tasks.RuntimeExecutionException;
import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * An asynchronous task: once complete, its value, the exception it failed with, or canceled.
 * Built with an executor and a listener it is an entry in another task's listener queue, told that
 * task's outcome on the executor; as a task that follows another it takes that outcome on.
 */
public class TaskResult implements SuccessListener, FailureListener, CancelListener {
    private boolean complete;
    public Object value;
    public Exception exception;
    public boolean canceled;
    /** Entries told this task's outcome once it is complete, each once. */
    public final ArrayDeque<TaskResult> listeners = new ArrayDeque<>();

    /** As an entry: the lock its callback runs under, or the continuation of an onSuccessTask entry. */
    public final Object listener;
    /** As an entry: the listener told; null skips it. */
    public Object callback;
    private final Executor executor;
    /** As an entry: the TaskRunnable kind posted with the outcome; 0 for a cancel listener. */
    private final int kind;

    public TaskResult() {
        this(null, null, new Object(), 0);
    }

    /**
     * The overload picks the kind that tell filters on: failure 10, success 11, complete 9, cancel
     * 0 and continuation 12.
     */
    public TaskResult(Executor executor, FailureListener callback) {
        this(executor, callback, new Object(), 10);
    }

    public TaskResult(Executor executor, SuccessListener callback) {
        this(executor, callback, new Object(), 11);
    }

    public TaskResult(Executor executor, CompleteListener callback) {
        this(executor, callback, new Object(), 9);
    }

    public TaskResult(Executor executor, CancelListener callback) {
        this(executor, callback, new Object(), 0);
    }

    /** The onSuccessTask entry: the task the continuation's task completes. */
    public TaskResult(Executor executor, Continuation continuation) {
        this(executor, null, continuation, 12);
    }

    private TaskResult(Executor executor, Object callback, Object listener, int kind) {
        this.executor = executor;
        this.callback = callback;
        this.listener = listener;
        this.kind = kind;
    }

    public void setResult(Object value) {
        // Each setter marks completion before flushing, so entries queued while the task was
        // pending are told now, in the order they were added.
        complete = true;
        this.value = value;
        flushListeners();
    }

    public void setException(Exception error) {
        complete = true;
        exception = error;
        flushListeners();
    }

    public void setCanceled() {
        complete = true;
        canceled = true;
        flushListeners();
    }

    @Override
    public void onSuccess(Object result) {
        setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        setException(e);
    }

    @Override
    public void onCanceled() {
        setCanceled();
    }

    /**
     * On a pending task the entry waits in the queue; on a complete task the flush tells it at
     * once.
     */
    public void addSuccessListener(Executor executor, SuccessListener listener) {
        listeners.add(new TaskResult(executor, listener));
        flushListeners();
    }

    public void addOnCompleteListener(Executor executor, CompleteListener listener) {
        listeners.add(new TaskResult(executor, listener));
        flushListeners();
    }

    /** Once complete, tells each queued entry the outcome and drops it. */
    public void flushListeners() {
        if (!complete) {
            return;
        }
        TaskResult entry;
        // poll removes each entry before telling it, so a later flush never tells the same entry
        // twice.
        while ((entry = listeners.poll()) != null) {
            entry.tell(this);
        }
    }

    /** Failure entries hear of failures only, success entries of successes, cancel entries of cancels. */
    private void tell(TaskResult task) {
        // Cancel entries ignore success and failure; on cancellation, the callback runs on the
        // executor while holding the entry's lock.
        if (kind == 0) {
            if (task.canceled) {
                executor.execute(() -> {
                    synchronized (listener) {
                        if (callback != null) {
                            ((CancelListener) callback).onCanceled();
                        }
                    }
                });
            }
        } else {
            // Completion and onSuccessTask entries hear of every outcome.
            boolean heard = kind == 11 ? task.isSuccessful() : kind == 10 ? task.exception != null : true;
            // Example: a canceled task is not successful and has no exception, so kind 11 and kind
            // 10 entries skip it, while kind 9 and kind 12 entries still get a TaskRunnable.
            if (heard) {
                executor.execute(new TaskRunnable(this, kind, task));
            }
        }
    }

    public boolean isSuccessful() {
        // Incomplete, canceled and failed tasks all count as unsuccessful.
        return complete && !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The value; canceled throws CancellationException, failed its failure in RuntimeExecutionException. */
    public Object getResult() {
        // Cancellation is checked first, so a task that is canceled and also holds an exception
        // throws CancellationException; a pending task returns its null value.
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return value;
    }

    /** The value, or the failure thrown as is when it is a [type], else wrapped. */
    public <X extends Throwable> Object getResultOrThrow(Class<X> type) throws X {
        // Cancellation is not checked here. Example: an IOException failure with type
        // IOException.class is rethrown as is, and with type IllegalStateException.class it
        // arrives wrapped in RuntimeException.
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return value;
    }
}
