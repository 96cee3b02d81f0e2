/*
 * Runs one of three jobs chosen by kind, casting target to the type that job needs. Kinds 0 and 1
 * work on a heartbeat store under its lock: 0 drains stored heartbeats into a compressed, encoded
 * JSON string, and 1 records the current time and user agent. Any other kind hands out the next id
 * from the work database.
 */
package work.background

import Y0.SettingEntry
import Y2.WorkDatabaseHolder
import a8.Clock
import android.util.Base64
import android.util.Base64OutputStream
import androidx.work.impl.WorkDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable
import java.util.zip.GZIPOutputStream

class TaskCallable(@JvmField val target: Any, @JvmField val kind: Int) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> {
            val stub = target as HeartbeatStore
            // Locking the store keeps reading and clearing from interleaving with a record made by
            // kind 1, which locks the same object.
            synchronized(stub) {
                val status = stub.networkStatus.get() as NetworkStatus
                val list = status.heartbeats()
                status.clearOld()
                val heartbeats = JSONArray()
                for (heartbeat in list) {
                    heartbeats.put(JSONObject().apply {
                        put("agent", heartbeat.agent)
                        put("dates", JSONArray(heartbeat.dates))
                    })
                }
                val jsonBody = JSONObject()
                jsonBody.put("heartbeats", heartbeats)
                jsonBody.put("version", "2")
                val out = ByteArrayOutputStream()
                // Encoding is URL-safe Base64 without padding or line breaks; the gzip stream
                // closes first so its trailer reaches the encoder before that flushes, and out is
                // read only after both close.
                val base64Out = Base64OutputStream(out, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                // The JSON is gzipped, then Base64-encoded into the byte buffer.
                base64Out.use { base64 ->
                    GZIPOutputStream(base64).use {
                        it.write(jsonBody.toString().toByteArray(charset("UTF-8")))
                    }
                }
                out.toString("UTF-8")
            }
        }
        1 -> {
            flushHeartbeat()
        }
        else -> {
            val holder = target as WorkDatabaseHolder
            val database = holder.workDatabase as WorkDatabase
            // Returns the stored id, or 0 if none, and saves the next one, wrapping to 0 after
            // Int.MAX_VALUE; for example a stored 5 returns 5 and saves 6.
            val idValue = database.preferenceDao().getLongValue("next_alarm_manager_id")?.toInt() ?: 0
            database.preferenceDao().insertPreference(SettingEntry("next_alarm_manager_id", (if (idValue == Integer.MAX_VALUE) 0 else idValue + 1).toLong()))
            idValue
        }
    }

    /**
     * Returns null so the result fits Callable's return type.
     */
    private fun flushHeartbeat(): Any? {
        val store = target as HeartbeatStore
        synchronized(store) {
            (store.networkStatus.get() as NetworkStatus).record(System.currentTimeMillis(), (store.clock.get() as Clock).userAgent())
        }
        return null
    }
}
