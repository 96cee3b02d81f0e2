package task.runner;

import com.facebook.imagepipeline.producers.ThreadHandoffProducerQueue;

import android.os.Looper;
import android.util.Pair;

import com.facebook.imagepipeline.producers.B_2;
import com.facebook.imagepipeline.producers.Q_2;
import com.facebook.imagepipeline.producers.a0_2;
import com.facebook.imagepipeline.producers.d0_2;
import com.facebook.imagepipeline.producers.e_2;
import com.facebook.imagepipeline.producers.m_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.Future;

import okhttp3.Call;

/**
 * Cancellation callbacks whose action depends on kind; owner and argument are cast to whatever
 * types that kind expects.
 */
public final class ProducerTask extends e_2 {

    public final int kind;
    public final Object owner;
    public final Object argument;

    public ProducerTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Always kind 1: argument is the fetch future and owner is the fetch context.
     */
    public ProducerTask(Future fetchFuture, app.settings.FetchContext fetchContext) {
        this.kind = 1;
        this.argument = fetchFuture;
        this.owner = fetchContext;
    }

    /**
     * Removes argument from the owner's set. The lists to notify are gathered under the owner's
     * lock and notified only after it is released.
     */
    private void removeFromQueue() {
        ArrayList pendingConsumers;
        com.facebook.imagepipeline.producers.d_2 requesterToPropagateCancellation;
        ArrayList notifiedConsumers;
        ArrayList lowPriorityConsumers;
        boolean removed = false;
        synchronized (((Q_2) this.owner)) {
            removed = ((Q_2) this.owner).b.remove(this.argument);
            if (removed) {
                // If entries remain, their lists are notified. If this was the last one, the
                // stored requester f receives the cancellation instead.
                if (!((Q_2) this.owner).b.isEmpty()) {
                    notifiedConsumers = ((Q_2) this.owner).k();
                    pendingConsumers = ((Q_2) this.owner).l();
                    lowPriorityConsumers = ((Q_2) this.owner).j();
                    requesterToPropagateCancellation = null;
                } else {
                    pendingConsumers = null;
                    notifiedConsumers = null;
                    lowPriorityConsumers = null;
                    requesterToPropagateCancellation = ((Q_2) this.owner).f;
                }
            } else {
                pendingConsumers = null;
                notifiedConsumers = null;
                lowPriorityConsumers = null;
                requesterToPropagateCancellation = null;
            }
        }
        com.facebook.imagepipeline.producers.d_2.c(notifiedConsumers);
        com.facebook.imagepipeline.producers.d_2.d(pendingConsumers);
        com.facebook.imagepipeline.producers.d_2.b(lowPriorityConsumers);
        if (requesterToPropagateCancellation != null) {
            // When h_2.c is set and h() is false, LOW is passed through o() instead of cancelling
            // with e().
            if (((Q_2) this.owner).h_2.c && !requesterToPropagateCancellation.h()) {
                com.facebook.imagepipeline.producers.d_2.d(requesterToPropagateCancellation.o(priority.RequestPriority.LOW));
            } else {
                requesterToPropagateCancellation.e();
            }
        }
        // The removed entry's own c() runs last, and only if it was actually present.
        if (removed) {
            ((com.facebook.imagepipeline.producers.c_2) ((Pair) this.argument).first).c();
        }
    }

    @Override
    public void a() {
        switch (this.kind) {
            case 0:
                // The call is never cancelled on the main looper; from there it is handed to the
                // cancellation executor as a MainThreadRunnable of the same kind.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ((Call) this.argument).cancel();
                    return;
                } else {
                    ((HttpFetcher) this.owner).cancellationExecutor.execute(new MainThreadRunnable(this, kind));
                    return;
                }
            case 1:
                // cancel(false) does not interrupt a running fetch. Cancellation is reported only
                // when the future was actually cancelled.
                if (((Future) this.argument).cancel(false)) {
                    app.settings.FetchContext e = (app.settings.FetchContext) this.owner;
                    B_2 ball = (B_2) e.fetchState;
                    ball.a().i(ball.b, "NetworkFetchProducer");
                    ball.a.c();
                }
                return;
            case 2:
                removeFromQueue();
                return;
            case 3:
                a0_2 c = (a0_2) this.owner;
                c.g.a();
                // Sets f before notifying the argument.
                c.f = true;
                ((com.facebook.imagepipeline.producers.c_2) this.argument).c();
                return;
            default:
                ((d0_2) this.argument).a();
                m_2 m = (m_2) this.owner;
                ThreadHandoffProducerQueue r = (ThreadHandoffProducerQueue) m.c;
                d0_2 g = (d0_2) this.argument;
                synchronized (r) {
                    ((ArrayDeque) r.queue).remove(g);
                }
                return;
        }
    }

    @Override
    public void b() {
        switch (this.kind) {
            case 2:
                com.facebook.imagepipeline.producers.d_2.b(((Q_2) this.owner).j());
                return;
            case 3:
                a0_2 a = (a0_2) this.owner;
                if (((com.facebook.imagepipeline.producers.d_2) a.e).g()) {
                    a.g.e();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void c() {
        switch (this.kind) {
            case 2:
                com.facebook.imagepipeline.producers.d_2.c(((Q_2) this.owner).k());
                return;
            default:
                return;
        }
    }

    @Override
    public void d() {
        switch (this.kind) {
            case 2:
                com.facebook.imagepipeline.producers.d_2.d(((Q_2) this.owner).l());
                return;
            default:
                return;
        }
    }

}
