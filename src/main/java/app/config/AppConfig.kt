/*
 * A mutable singleton; appName stays empty until it is assigned.
 */
package app.config

/** App-wide values filled when the API client is built. */
object AppConfig {
    var appName: String = ""
}
