package Y0

/** The settings table of the work database: M0 reads a value (null if unset), N0 inserts or replaces one. */
class SettingsDao {
    private val values = HashMap<String, Long?>()

    fun M0(key: String): Long? = synchronized(values) { values[key] }

    fun N0(entry: SettingEntry) {
        synchronized(values) { values[entry.key] = entry.value }
    }
}
