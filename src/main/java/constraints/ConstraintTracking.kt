/*
 * Connects constraint trackers to listeners: listen launches a coroutine on the given dispatcher
 * that forwards every value the tracker's flow emits for one spec.
 */
package constraints

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import work.WorkSpec

/** Tells, each time it changes, whether the constraints of a spec are met. */
fun interface ConstraintsTracker {
    fun track(spec: WorkSpec): Flow<Boolean>
}

fun interface ConstraintsListener {
    fun onConstraintsChanged(spec: WorkSpec, met: Boolean)
}

object ConstraintTracking {
    /** Passes each state [tracker] gives for [spec] to [listener], on [dispatcher], until the job is cancelled. */
    fun listen(tracker: ConstraintsTracker, spec: WorkSpec, dispatcher: CoroutineDispatcher, listener: ConstraintsListener): Job =
        CoroutineScope(dispatcher).launch {
            // Collection runs until the flow completes or the returned job is cancelled; collect
            // adds no filtering, so each emitted value, repeats included, becomes one listener
            // call.
            tracker.track(spec).collect { listener.onConstraintsChanged(spec, it) }
        }
}
