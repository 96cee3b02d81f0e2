/*
 * Holds a coroutine Job and passes cancel, with its CancellationException cause, straight to
 * Job.cancel.
 */
package ta;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** A launched coroutine; cancel cancels it. */
public final class LaunchedJob {
    public final Job job;

    public LaunchedJob(Job job) {
        this.job = job;
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
