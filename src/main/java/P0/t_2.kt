package P0

import java.util.UUID

/** A request for one piece of background work, known by its id [a]. */
open class t_2(@JvmField val a: UUID = UUID.randomUUID())
