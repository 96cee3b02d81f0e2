/*
 * Keeps the settings in an in-memory map guarded by its own lock; a stored null value reads back
 * the same as an unset key.
 */
package Y0

/**
 * The settings table of the work database: getLongValue reads a value (null if unset),
 * insertPreference inserts or replaces one.
 */
class SettingsDao {
    private val values = HashMap<String, Long?>()

    fun getLongValue(key: String): Long? = synchronized(values) { values[key] }

    fun insertPreference(entry: SettingEntry) {
        synchronized(values) { values[entry.key] = entry.value }
    }
}
