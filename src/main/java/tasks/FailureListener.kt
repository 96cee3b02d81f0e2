/*
 * A functional interface; TaskResult implements it by failing with the given exception.
 */
package tasks

/** Told the exception of a task that failed. */
fun interface FailureListener {
    fun onFailure(e: Exception)
}
