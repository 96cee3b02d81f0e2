/*
 * Wraps one log line in a JSON payload with the epoch-millisecond timestamp, the configured app
 * name and the level, then passes it to sendLogLines on the IO dispatcher.
 */
package app.support

import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LogUploadTask(
    private val level: String,
    private val line: String
) {
    suspend operator fun invoke() {
        val timestamp = System.currentTimeMillis()
        val app = AppConfig.appName
        // JSONObject.quote escapes line, so the quotes and newlines of an appended stack trace
        // keep the JSON valid.
        val data = """
            {
                "lines": [
                    {
                        "timestamp": "$timestamp",
                        "line": ${JSONObject.quote(line)},
                        "app": "$app",
                        "level": "$level"
                    }
                ]
            }
        """.trimIndent()
        withContext(Dispatchers.IO) {
            sendLogLines(data)
        }
    }
}
