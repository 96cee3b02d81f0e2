/*
 * Immutable pair of status and message, compared by those two fields, with shared constants for
 * the message-free success and running states and a mutable retry callback.
 */
package network

class NetworkState(val status: NetworkStatus?, private val msg: String?) {
    /**
     * Reading this before it is assigned throws; it is left out of equals and hashCode, and
     * setting it on a companion constant changes it for every user of that instance.
     */
    lateinit var retryAction: () -> Unit

    companion object {
        val SUCCESS: NetworkState = NetworkState(NetworkStatus.SUCCESS, null)
        val SUCCESS_INITIAL: NetworkState = NetworkState(NetworkStatus.SUCCESS_INITIAL, null)
        val RUNNING: NetworkState = NetworkState(NetworkStatus.RUNNING, null)
        val RUNNING_INITIAL: NetworkState = NetworkState(NetworkStatus.RUNNING_INITIAL, null)
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkState) return false

        if (status != other.status) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, msg=$msg)"
    }
}
