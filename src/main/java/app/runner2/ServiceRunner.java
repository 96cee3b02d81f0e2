/*
 * Runs queued tasks in order on the worker, taking each from the head of the list before it runs,
 * with one flag that keeps a nested call from starting a second loop.
 */
package app.runner2;

import java.util.List;

/**
 * Runs measurement work on the worker. Tasks wait in pendingTasks, created on first use, and run
 * in the order queued.
 */
public class ServiceRunner extends Component {
  public List<Runnable> pendingTasks;
  private boolean processing;

  public ServiceRunner(AnalyticsContext context) {
    super(context);
  }

  public Scheduler scheduler() {
    return context.getScheduler();
  }

  public void ensureInitialized() {
    checkInitialized();
  }

  /** A task queued by a running task runs after it, not inside it. */
  public void processQueue() {
    checkOnWorker();
    if (processing || pendingTasks == null) {
      return;
    }
    processing = true;
    try {
      while (!pendingTasks.isEmpty()) {
        pendingTasks.remove(0).run();
      }
    } finally {
      // Cleared even when a task throws, so the next call drains whatever is still queued; the
      // task that failed was already removed.
      processing = false;
    }
  }
}
