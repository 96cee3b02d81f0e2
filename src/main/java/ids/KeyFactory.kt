package ids

import work.WorkSpec

/** A work id with the generation of its spec. */
data class WorkKey(val value: String, val generation: Int)

object KeyFactory {
    fun idOf(spec: WorkSpec) = WorkKey(spec.id, spec.generation)
}
