/*
 * The single query a runner makes for its thread count.
 */
package Q6

/** Tells a runner how many threads to run its work on. */
interface RunnerCallback {
    fun getThreadCount(): Int
}
