/*
 * Bundles what a foreground run needs: the context, spec, worker and notifier, plus a future
 * created with each instance.
 */
package workutil

import android.content.Context
import androidx.work.Worker
import futures.ListenableFuture
import work.WorkSpec

/**
 * Brings the worker [work] of an important [spec] into the foreground: its notification is
 * shown through [foregroundUpdater], and [future] completes once it is.
 */
class ListenableWorker(@JvmField val context: Context, @JvmField val spec: WorkSpec, @JvmField val work: Worker, @JvmField val foregroundUpdater: ForegroundNotifier) {
    @JvmField val future = ListenableFuture<Any?>()

    companion object {
        const val TAG = "WM-WorkForegroundRunnable"
    }
}
