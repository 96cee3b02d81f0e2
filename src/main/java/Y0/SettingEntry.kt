package Y0

/** One stored setting: a key and its long value. */
data class SettingEntry(val key: String, val value: Long?)
