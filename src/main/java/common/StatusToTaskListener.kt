/*
 * Turns a status callback into a task outcome: a successful status completes the task with the
 * converted pending result, and any other status fails it.
 */
package common

import apiclient.CachedPendingResult
import auth.SignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import results.StatusPendingResult
import taskapi.TaskSource

/** Completes a task from a pending result: the converted result on success, else ApiException(status). */
class StatusToTaskListener(
    private val pending: CachedPendingResult,
    private val source: TaskSource,
    private val converter: (SignInResult) -> Any?,
) : StatusPendingResult.StatusListener {
    override fun onComplete(status: Status) {
        // If a successful status meets a null awaited result, the !! throws NullPointerException
        // and the task is never completed.
        if (status.isSuccess()) source.setResult(converter(pending.await()!!)) else source.setException(ApiException(status))
    }
}
