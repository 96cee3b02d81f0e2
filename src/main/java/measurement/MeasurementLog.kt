/*
 * Gives one channel per Android log priority, each printing its messages under the tag FA with
 * values appended after commas.
 */
package measurement

import android.util.Log

/** The measurement log under the tag "FA", one channel per priority. */
class MeasurementLog {
    val error = Channel(Log.ERROR)
    val warning = Channel(Log.WARN)
    val info = Channel(Log.INFO)
    val debug = Channel(Log.DEBUG)
    val verbose = Channel(Log.VERBOSE)

    class Channel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, "FA", message)
        }

        // logValue(3, "Count") logs "Count, 3"; null prints as null.
        fun logValue(value: Any?, message: String) = log("$message, $value")

        fun logValues(first: Any?, second: Any?, message: String) = log("$message, $first, $second")
    }
}
