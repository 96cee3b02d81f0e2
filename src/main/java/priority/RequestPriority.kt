/*
 * Enum comparison follows declaration order, so LOW < MEDIUM < HIGH and maxOf picks the most
 * urgent.
 */
package priority

/** How urgently an image request is served, lowest first, so the highest of several is their max. */
enum class RequestPriority {
    LOW,
    MEDIUM,
    HIGH,
}
