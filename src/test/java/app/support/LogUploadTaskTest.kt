/*
 * Runs one LogUploadTask against a local backend and inspects the JSON body it posted.
 */
package app.support

import backend.Backend
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LogUploadTaskTest {
    @Test fun invoke() {
        val b = Backend(emptyMap()).start()
        HttpClientFactory.getInstance(RuntimeEnvironment.getApplication()).api.saveBaseUrl(b.url)
        // The task is a suspending call, so it is invoked inside runBlocking and finishes before
        // the backend is read.
        runBlocking { LogUploadTask("L", "say \"hi\"")() }
        // Parses every received body and takes the first line entry of the last one whose level is
        // "L".
        val line = b.logs.map { JSONObject(it).getJSONArray("lines").getJSONObject(0) }.last { it["level"] == "L" }
        // The embedded quotes survive JSON escaping unchanged.
        assertEquals("say \"hi\"", line["line"])
        assertEquals("ExampleApp", line["app"])
        assertTrue(line["timestamp"] is String)
    }
}
