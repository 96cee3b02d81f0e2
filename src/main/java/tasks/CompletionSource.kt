package tasks

/** The producer side of a task, under the name PermissionHelper uses: setResult completes it. */
typealias CompletionSource = ResultSource
