// Stands in for Hermes' sampling profiler: enable and disable switch sampling, and a dump writes
// to the file what was sampled since sampling was enabled (nothing once it is disabled).
package com.facebook.hermes.instrumentation

import java.io.File

object HermesSamplingProfiler {
    private var enabledAt = 0L

    val enabled get() = enabledAt != 0L

    fun enable() {
        enabledAt = System.currentTimeMillis()
    }

    fun disable() {
        enabledAt = 0L
    }

    fun dumpSampledTraceToFile(path: String) {
        File(path).writeText(if (enabled) "{\"sampledSince\":$enabledAt}" else "")
    }
}
