/*
 * Priority levels whose declaration order is their stored value, so reordering the entries changes
 * what stored numbers decode to.
 */
package priority

/** How urgently a transport context's events are sent; stored as the ordinal. */
enum class PriorityCodes {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    companion object {
        /**
         * Decodes by ordinal: 0 gives DEFAULT and 2 gives HIGHEST; a negative value or 3 and above
         * throws IllegalArgumentException.
         */
        fun fromValue(value: Int): PriorityCodes =
            entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
