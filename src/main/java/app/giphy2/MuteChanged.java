/*
 * Analytics event that holds a muted flag. toString shows the flag, and two events are equal
 * exactly when their muted flags match.
 */
package app.giphy2;

public final class MuteChanged extends AnalyticsLogger {
    public final boolean muted;

    public MuteChanged(boolean muted) {
        this.muted = muted;
    }

    @Override
    public final String toString() {
        return "MuteChanged(muted=" + this.muted + ")";
    }

    @Override
    public final int hashCode() {
        int value = this.muted ? 1 : 0;
        // Hashes to 1 when muted and 0 otherwise.
        return (value != 0) ? 1 : value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MuteChanged) {
                MuteChanged other = (MuteChanged) obj;
                if (this.muted == other.muted) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
