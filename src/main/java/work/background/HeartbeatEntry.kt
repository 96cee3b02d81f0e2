package work.background

/** The days (yyyy-MM-dd, UTC) on which a heartbeat was recorded for one user agent. */
data class HeartbeatEntry(val agent: String, val dates: List<String>)
