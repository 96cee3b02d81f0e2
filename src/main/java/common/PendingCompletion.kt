package common

import tasks.ResultSource

/** A task's completion waiting for its work to end. */
class PendingCompletion(@JvmField val result: ResultSource)
