/*
 * A functional interface; TaskResult implements it by completing with the given result.
 */
package tasks

/** Told the result of a task that succeeded. */
fun interface SuccessListener {
    fun onSuccess(result: Any?)
}
