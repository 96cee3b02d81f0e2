/*
 * Cancellation and change callbacks for image pipeline producers: kind chooses the behavior, and
 * owner and argument hold the objects it acts on. Kind 0 cancels an HTTP call, kind 1 cancels a
 * fetch future, kind 2 removes a consumer and context pair from a multiplexer, and kind 3 stops a
 * resizing consumer's job. Other kinds cancel a thread handoff runnable and remove it from its
 * queue. Only kinds 2 and 3 react to changes other than cancellation.
 */
package task.runner;

import com.facebook.imagepipeline.producers.ThreadHandoffProducerQueue;

import android.os.Looper;
import android.util.Pair;

import com.facebook.imagepipeline.producers.BaseProducerContext;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.MultiplexProducer.Multiplexer;
import com.facebook.imagepipeline.producers.ResizeAndRotateProducer.TransformingConsumer;
import com.facebook.imagepipeline.producers.StatefulProducerRunnable;
import com.facebook.imagepipeline.producers.ThreadHandoffProducer;

import java.util.ArrayList;
import java.util.concurrent.Future;

import okhttp3.Call;

public final class ProducerTask extends BaseProducerContextCallbacks {

    /**
     * Picks the branch taken by every callback; owner and argument must have the types that branch
     * casts them to.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ProducerTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Fetch form: the future is the argument and the fetch context is the owner, under kind 1.
     */
    public ProducerTask(Future fetchFuture, app.settings.FetchContext fetchContext) {
        this.kind = 1;
        this.argument = fetchFuture;
        this.owner = fetchContext;
    }

    /**
     * Runs for kind 2. The pair is removed and the follow-up work is chosen under the
     * multiplexer's lock. Every callback runs after the lock is released, so listener code does
     * not run while that lock is held.
     */
    private void removeFromQueue() {
        ArrayList priorityCallbacks;
        BaseProducerContext requesterToPropagateCancellation;
        ArrayList prefetchCallbacks;
        ArrayList intermediateResultCallbacks;
        boolean removed = false;
        synchronized (((Multiplexer) this.owner)) {
            removed = ((Multiplexer) this.owner).consumerContextPairs.remove(this.argument);
            if (removed) {
                // If entries remain, their lists are notified. If this was the last one, the
                // stored requester (the shared context) receives the cancellation instead.
                if (!((Multiplexer) this.owner).consumerContextPairs.isEmpty()) {
                    prefetchCallbacks = ((Multiplexer) this.owner).updateIsPrefetch();
                    priorityCallbacks = ((Multiplexer) this.owner).updatePriority();
                    intermediateResultCallbacks = ((Multiplexer) this.owner).updateIsIntermediateResultExpected();
                    requesterToPropagateCancellation = null;
                } else {
                    priorityCallbacks = null;
                    prefetchCallbacks = null;
                    intermediateResultCallbacks = null;
                    requesterToPropagateCancellation = ((Multiplexer) this.owner).multiplexProducerContext;
                }
            } else {
                priorityCallbacks = null;
                prefetchCallbacks = null;
                intermediateResultCallbacks = null;
                requesterToPropagateCancellation = null;
            }
        }
        // These calls receive null lists when nothing was removed or when the last entry went
        // away.
        BaseProducerContext.callOnIsPrefetchChanged(prefetchCallbacks);
        BaseProducerContext.callOnPriorityChanged(priorityCallbacks);
        BaseProducerContext.callOnIsIntermediateResultExpectedChanged(intermediateResultCallbacks);
        if (requesterToPropagateCancellation != null) {
            // When keepCancelledFetchAsLowPriority is set and isPrefetch() is false, LOW is passed
            // through setPriorityNoCallbacks() instead of cancelling with cancel().
            if (((Multiplexer) this.owner).multiplexProducer.keepCancelledFetchAsLowPriority
                    && !requesterToPropagateCancellation.isPrefetch()) {
                BaseProducerContext.callOnPriorityChanged(
                        requesterToPropagateCancellation.setPriorityNoCallbacks(priority.RequestPriority.LOW));
            } else {
                requesterToPropagateCancellation.cancel();
            }
        }
        // The removed entry's own onCancellation() runs last, and only if it was actually present.
        if (removed) {
            ((Consumer) ((Pair) this.argument).first).onCancellation();
        }
    }

    @Override
    public void onCancellationRequested() {
        switch (this.kind) {
            case 0:
                // Off the main looper the call is cancelled directly. On it, cancellation is
                // handed to the owner's executor as a MainThreadRunnable of the same kind 0, which
                // casts this task's argument back to Call.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ((Call) this.argument).cancel();
                    return;
                } else {
                    ((HttpFetcher) this.owner).cancellationExecutor.execute(new MainThreadRunnable(this, kind));
                    return;
                }
            case 1:
                // cancel(false) does not interrupt a running fetch and returns false when the
                // future has already finished or been cancelled. The listener and consumer
                // therefore hear of the cancellation only when this call succeeds.
                if (((Future) this.argument).cancel(false)) {
                    app.settings.FetchContext fetchContext = (app.settings.FetchContext) this.owner;
                    FetchState fetchState = (FetchState) fetchContext.fetchState;
                    fetchState.getListener().onProducerFinishWithCancellation(fetchState.getContext(), "NetworkFetchProducer");
                    fetchState.getConsumer().onCancellation();
                }
                return;
            case 2:
                removeFromQueue();
                return;
            case 3:
                TransformingConsumer consumer = (TransformingConsumer) this.owner;
                consumer.jobScheduler.clearJob();
                // Sets isCancelled before notifying the argument.
                consumer.isCancelled = true;
                ((Consumer) this.argument).onCancellation();
                return;
            default:
                ((StatefulProducerRunnable) this.argument).cancel();
                ThreadHandoffProducer producer = (ThreadHandoffProducer) this.owner;
                ThreadHandoffProducerQueue producerQueue = producer.threadHandoffProducerQueue;
                StatefulProducerRunnable runnable = (StatefulProducerRunnable) this.argument;
                synchronized (producerQueue) {
                    producerQueue.queue.remove(runnable);
                }
                return;
        }
    }

    @Override
    public void onIsIntermediateResultExpectedChanged() {
        switch (this.kind) {
            case 2:
                // Recomputes the multiplexer's combined flag and notifies the callbacks it
                // returns.
                BaseProducerContext.callOnIsIntermediateResultExpectedChanged(
                        ((Multiplexer) this.owner).updateIsIntermediateResultExpected());
                return;
            case 3:
                TransformingConsumer consumer = (TransformingConsumer) this.owner;
                // A resizing consumer schedules its job only when its context now expects
                // intermediate results; a change to false does nothing here.
                if (((BaseProducerContext) consumer.producerContext).isIntermediateResultExpected()) {
                    consumer.jobScheduler.scheduleJob();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onIsPrefetchChanged() {
        switch (this.kind) {
            case 2:
                // Only multiplexer tasks pass prefetch changes on; every other kind ignores them.
                BaseProducerContext.callOnIsPrefetchChanged(((Multiplexer) this.owner).updateIsPrefetch());
                return;
            default:
                return;
        }
    }

    @Override
    public void onPriorityChanged() {
        switch (this.kind) {
            case 2:
                // Likewise, only kind 2 recomputes and forwards the priority.
                BaseProducerContext.callOnPriorityChanged(((Multiplexer) this.owner).updatePriority());
                return;
            default:
                return;
        }
    }

}
