/*
 * Retry callback that does nothing when invoked.
 */
package network

object NoOpRetryAction : () -> Unit {
    override operator fun invoke() {

    }
}
