// Stands in for Hermes' sampling profiler: enable and disable switch sampling. No JS engine runs
// here, so nothing is ever sampled and a dump writes an empty file.
package com.facebook.hermes.instrumentation

import java.io.File

object HermesSamplingProfiler {
    var enabled = false
        private set

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun dumpSampledTraceToFile(path: String) {
        File(path).writeText("")
    }
}
