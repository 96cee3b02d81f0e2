/*
 * Immutable live-playback target values; DEFAULT marks all five as unset.
 */
package media;

/** Live playback parameters; times of -2^63+1 and speeds of -Float.MAX_VALUE mean unset. */
public final class PlaybackParams implements Bundleable {
    /**
     * A shared instance whose five fields all hold the unset markers. A field equal to the
     * matching DEFAULT field is unset.
     */
    public static final PlaybackParams DEFAULT = new PlaybackParams(
            -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);

    public final long startMs;
    public final long endMs;
    public final long offsetMs;
    public final float minSpeed;
    public final float maxSpeed;

    /**
     * Takes the values as given; pass the marker values to leave any of them unset.
     */
    public PlaybackParams(long startMs, long endMs, long offsetMs, float minSpeed, float maxSpeed) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.offsetMs = offsetMs;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }
}
