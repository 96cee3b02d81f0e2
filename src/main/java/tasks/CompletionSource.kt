package tasks

/** The producer side of a task: setResult completes it with a value. */
class CompletionSource {
    var isComplete = false
        private set
    var result: Any? = null
        private set

    fun setResult(value: Any?) {
        result = value
        isComplete = true
    }
}
