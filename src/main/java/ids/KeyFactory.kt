package ids

import work.WorkSpec

/** A work id with the generation of its spec. */
data class WorkKey(val value: String, val generation: Int)

/** WorkIds is the same key factory. */
typealias WorkIds = KeyFactory

object KeyFactory {
    fun idOf(spec: WorkSpec) = WorkKey(spec.id, spec.generation)

    fun keyOf(spec: WorkSpec) = idOf(spec)
}
