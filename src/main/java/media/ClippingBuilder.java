/*
 * Collects clipping settings for build to copy.
 */
package media;

/** Builds the clipping of a media item; by default it is not clipped. */
public final class ClippingBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;

    /**
     * Each call copies the current values into a new object, so later builder changes don't reach
     * it.
     */
    public SessionStore build() {
        return new SessionStore(this);
    }
}
