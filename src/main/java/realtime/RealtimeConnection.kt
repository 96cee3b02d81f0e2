/*
 * Tracks whether the transport Runnable has completed at least once.
 */
package realtime

/** A connection to the realtime service; connect() opens it through its transport. */
class RealtimeConnection(private val transport: Runnable) {
    var connected = false

    fun connect() {
        transport.run()
        // Set only after run returns; if the transport throws, connected keeps its previous value.
        connected = true
    }
}
