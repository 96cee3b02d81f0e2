/*
 * A mutable record of one playback error report, filled in place by init.
 */
package media;

import text.Cue;

/** A playback error report: where playback stood and the error it met. */
public final class AnalyticsOwner implements Bundleable {
    public Object id;
    public Object uid;
    public int state;
    public long positionMs;
    public long bufferedPositionMs;
    public Cue error;
    public boolean discontinuityRecent;

    /**
     * Overwrites every field at once, so one instance can be reused for successive reports.
     * Nothing is copied, so error and the ids stay shared with the caller.
     */
    public void init(Object id, Object uid, int state, long positionMs, long bufferedPositionMs, Cue error,
            boolean discontinuityRecent) {
        this.id = id;
        this.uid = uid;
        this.state = state;
        this.positionMs = positionMs;
        this.bufferedPositionMs = bufferedPositionMs;
        this.error = error;
        this.discontinuityRecent = discontinuityRecent;
    }
}
