/*
 * Holds the clock that events are stamped with, fixed at construction.
 */
package analytics;

import util.Clock;

/** Collects playback analytics events, stamped by its clock. */
public final class AnalyticsCollector {
    public final Clock clock;

    public AnalyticsCollector(Clock clock) {
        this.clock = clock;
    }
}
