package Y2

import androidx.work.impl.WorkDatabase

/** Hands out ids kept in [workDatabase]. */
class WorkDatabaseHolder(@JvmField val workDatabase: WorkDatabase)
