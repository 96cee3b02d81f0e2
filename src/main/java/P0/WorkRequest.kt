package P0

import java.util.UUID

/** A request for one piece of background work, known by its [id]. */
open class WorkRequest(@JvmField val id: UUID = UUID.randomUUID())
