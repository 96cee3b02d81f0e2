/*
 * Analytics event that records whether captions became visible. toString shows the flag, and two
 * events are equal when their visible flags match.
 */
package app.giphy2;

public final class CaptionsVisibilityChanged extends AnalyticsLogger {
    public final boolean visible;

    public CaptionsVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final String toString() {
        return "CaptionsVisibilityChanged(visible=" + this.visible + ")";
    }

    @Override
    public final int hashCode() {
        int value = this.visible ? 1 : 0;
        // Hashes to 1 for visible and 0 for hidden, so equal events hash alike.
        return (value != 0) ? 1 : value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CaptionsVisibilityChanged) {
                CaptionsVisibilityChanged other = (CaptionsVisibilityChanged) obj;
                if (this.visible == other.visible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
