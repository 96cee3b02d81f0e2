/*
 * One value per name, kept in insertion order.
 */
package app.headers

/** The headers a request is sent with, by name. */
class HeaderBuilder {
    val headers = LinkedHashMap<String, String>()
}
