/*
 * Input and output are untyped, and callers cast them as the chain needs.
 */
package tasks

/** Turns a task (continueWith) or its result (onSuccessTask) into a value or a next task. */
fun interface Continuation {
    fun then(input: Any?): Any?
}
