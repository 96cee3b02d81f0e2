/*
 * Caps how many of its tasks run at once on a shared executor: execute queues the task, and
 * startWorkerIfNeeded claims a worker slot with a compare-and-set on pendingWorkers before handing
 * a worker to the executor.
 */
package executors;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import task.runner.MainThreadRunnable;

/**
 * Runs its tasks on another executor with at most maxConcurrency at a time. Tasks wait in
 * workQueue; each worker (a MainThreadRunnable of kind 15) runs one and, if more wait, starts the
 * next worker. pendingWorkers counts the workers started and not yet finished.
 */
public final class BoundedExecutor implements Executor {
    public final String name;
    public final BlockingQueue<Runnable> workQueue;
    public final AtomicInteger pendingWorkers = new AtomicInteger();
    private final int maxConcurrency;
    private final Executor executor;

    public BoundedExecutor(String name, int maxConcurrency, Executor executor, BlockingQueue<Runnable> workQueue) {
        this.name = name;
        this.maxConcurrency = maxConcurrency;
        this.executor = executor;
        this.workQueue = workQueue;
    }

    @Override
    public void execute(Runnable task) {
        // The task is queued before a worker starts, so the worker started next has something to
        // take.
        workQueue.add(task);
        startWorkerIfNeeded();
    }

    /** Starts one more worker unless maxConcurrency are already pending. */
    public void startWorkerIfNeeded() {
        int count = pendingWorkers.get();
        while (count < maxConcurrency) {
            // A failed compare-and-set means another thread changed the count, so it is reread and
            // the cap is never exceeded: with max 2 and count 1, two racing callers both read 1,
            // one moves it to 2 and starts a worker, and the other rereads 2 and starts nothing.
            if (pendingWorkers.compareAndSet(count, count + 1)) {
                executor.execute(new MainThreadRunnable(this, 15));
                return;
            }
            count = pendingWorkers.get();
        }
    }
}
