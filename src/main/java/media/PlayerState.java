/*
 * A mutable snapshot of playback within one media item. configure overwrites it wholesale, so one
 * object can be reused.
 */
package media;

/** Where playback stands in one media item. */
public final class PlayerState implements Bundleable {
    /** The uid of a state not tied to a real playlist entry. */
    public static final Object DEFAULT = new Object();

    /**
     * A uid equal to DEFAULT is matched by identity: a plain Object equals only itself.
     */
    public Object uid;
    public MediaEntry item;
    public Object manifest;
    public long durationMs;
    public long bufferedPositionMs;
    public long totalBufferedDurationMs;
    public boolean isPlaying;
    public boolean isLoading;
    public PlaybackParams playbackParams;
    public long seekBackIncrementMs;
    public long seekForwardIncrementMs;
    public int maxSeekToPreviousPositionMs;
    public int totalBufferedDurationMs2;
    public long bufferedPositionMs2;
    /**
     * configure never sets this, so it keeps whatever value it had.
     */
    public boolean flag;

    /**
     * Assigns all fourteen arguments in order and keeps item and playbackParams as references.
     * Many arguments share the type long, so a swap still compiles. totalBufferedDurationMs2 is an
     * int while totalBufferedDurationMs is a long.
     */
    public void configure(Object uid, MediaEntry item, Object manifest, long durationMs, long bufferedPositionMs,
            long totalBufferedDurationMs, boolean isPlaying, boolean isLoading, PlaybackParams playbackParams,
            long seekBackIncrementMs, long seekForwardIncrementMs, int maxSeekToPreviousPositionMs,
            int totalBufferedDurationMs2, long bufferedPositionMs2) {
        this.uid = uid;
        this.item = item;
        this.manifest = manifest;
        this.durationMs = durationMs;
        this.bufferedPositionMs = bufferedPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.playbackParams = playbackParams;
        this.seekBackIncrementMs = seekBackIncrementMs;
        this.seekForwardIncrementMs = seekForwardIncrementMs;
        this.maxSeekToPreviousPositionMs = maxSeekToPreviousPositionMs;
        this.totalBufferedDurationMs2 = totalBufferedDurationMs2;
        this.bufferedPositionMs2 = bufferedPositionMs2;
    }
}
