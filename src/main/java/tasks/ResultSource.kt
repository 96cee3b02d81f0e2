/*
 * Holds a one-shot outcome: both setters call complete() first, so a second setResult or
 * setException throws before it overwrites anything.
 */
package tasks

/** Completes a pending task once, with a result or a failure. */
class ResultSource {
    var isComplete = false
        private set
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set

    fun setResult(value: Any?) {
        complete()
        result = value
    }

    fun setException(error: Exception) {
        complete()
        exception = error
    }

    private fun complete() {
        check(!isComplete) { "Task is already complete" }
        isComplete = true
    }
}
