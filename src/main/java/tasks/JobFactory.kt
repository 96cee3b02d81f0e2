/*
 * Passes each outcome unchanged to completion: a success sets its result, a failure sets its
 * exception, and a cancellation cancels it.
 */
package tasks

/**
 * A continueWith/continueWithTask step: the continuation and the task it completes. Queued on the
 * continuation's own task, it passes that task's outcome on to [completion].
 */
class JobFactory(@JvmField val completion: PendingTask, @JvmField val continuation: Continuation) :
    SuccessListener, FailureListener, CancelListener {

    override fun onSuccess(result: Any?) = completion.setResult(result)

    override fun onFailure(e: Exception) = completion.setException(e)

    override fun onCanceled() = completion.setCanceled()
}
