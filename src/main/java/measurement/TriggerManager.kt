/*
 * Registers measurement triggers and decides whether they may be registered. EligibilityChecker
 * answers 1, 2 or 3 from the platform level and a config flag, and a MeasurementTask of kind 3
 * casts its target to TriggerManager and calls registerTrigger.
 */
package measurement

import java.util.concurrent.atomic.AtomicInteger
import platform.PlatformInfo

/** Registers the app's measurement triggers with the platform. */
class TriggerManager(service: MeasurementService) : ServiceComponent(service) {
    /**
     * Atomic, so registrations made by tasks on other threads are counted without a lock.
     */
    val registrations = AtomicInteger()

    fun registerTrigger() {
        getLog().debug.log("Trigger registered")
        registrations.incrementAndGet()
    }
}

/** 1 when triggers can be registered; 2 below API 33, which lacks the measurement API; 3 when turned off. */
class EligibilityChecker(service: MeasurementService) : ServiceComponent(service) {
    fun getEligibility(): Long = when {
        PlatformInfo.sdkInt < 33 -> 2L
        !service.config.isEnabled(null, Flags.triggerRegistration) -> 3L
        else -> 1L
    }
}

/** A measurement step of its own thread; kind 3 registers the triggers of its target. */
class MeasurementTask(val kind: Int) : Runnable {
    var target: Any? = null

    override fun run() {
        if (kind == 3) (target as TriggerManager).registerTrigger()
    }
}
