/*
 * A Kotlin fun interface with no arguments, so a lambda can implement it.
 */
package tasks

/** Told when a task is canceled. */
fun interface CancelListener {
    fun onCanceled()
}
