/*
 * Holds only the executor that cancellation work is handed to; the field is final and is set once
 * by the constructor.
 */
package task.runner;

import java.util.concurrent.Executor;

/**
 * The OkHttp image fetcher as its cancellation sees it: a call whose cancellation is requested on
 * the main thread is cancelled on cancellationExecutor instead, keeping the main thread free.
 */
public final class HttpFetcher {
    public final Executor cancellationExecutor;

    public HttpFetcher(Executor cancellationExecutor) {
        this.cancellationExecutor = cancellationExecutor;
    }
}
