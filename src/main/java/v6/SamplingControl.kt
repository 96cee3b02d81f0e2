/*
 * A two-call interface: start, then stop with a string argument.
 */
package v6

/** Starts a sampling profiler and stops it, writing the samples to a file. */
interface SamplingControl {
    fun startSamplingProfiler()

    fun stopSamplingProfiler(str: String)
}
