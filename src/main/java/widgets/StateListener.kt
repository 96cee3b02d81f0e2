/*
 * A single callback that reports a new integer state.
 */
package widgets

interface StateListener {
    fun onStateChanged(state: Int)
}
