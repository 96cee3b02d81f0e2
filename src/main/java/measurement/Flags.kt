package measurement

/** A measurement flag: get() gives the override passed in, else the default. */
class Flag(val name: String, private val default: Any) {
    fun get(override: Any?): Any = override ?: default
}

object Flags {
    val endSessionBeforeTimeout = Flag("end_session_before_timeout", true)
    val registerTriggerOnBackground = Flag("register_trigger_on_background", true)
    val triggerRegistration = Flag("trigger_registration", true)
    val staleTriggerUriMaxAge = Flag("stale_trigger_uri_max_age_ms", 7 * 24 * 3600_000L)
}
