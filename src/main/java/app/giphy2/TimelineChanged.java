/*
 * Analytics event that carries a duration as a long. Two events are equal when their durations
 * match, and hashCode is derived from the duration.
 */
package app.giphy2;

public final class TimelineChanged extends AnalyticsLogger {
    public final long duration;

    public TimelineChanged(long duration) {
        this.duration = duration;
    }

    @Override
    public final String toString() {
        return "TimelineChanged(duration=" + this.duration + ")";
    }

    @Override
    public final int hashCode() {
        long value = this.duration;
        // Folds the high 32 bits into the low 32 bits, as Long.hashCode does; for example,
        // duration 5 hashes to 5.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TimelineChanged) {
                TimelineChanged other = (TimelineChanged) obj;
                if (this.duration != other.duration) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
