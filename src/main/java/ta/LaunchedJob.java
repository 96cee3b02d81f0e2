package ta;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** A launched coroutine; b cancels it. */
public final class LaunchedJob {
    public final Job job;

    public LaunchedJob(Job job) {
        this.job = job;
    }

    public void b(CancellationException cause) {
        job.cancel(cause);
    }
}
