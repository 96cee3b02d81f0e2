/*
 * Immutable clipping values, copied from a ClippingBuilder.
 */
package media;

import app.dispatch3.TaggedDispatcher;

/** The clipping of a media item; an end of Long.MIN_VALUE means the item's end. */
public class Session implements Bundleable {
    /**
     * Dispatcher made with number 21.
     */
    public static final TaggedDispatcher BUNDLER = new TaggedDispatcher(21);

    public final long startPositionMs;
    public final long endPositionMs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    /**
     * Package-private, so only code in this package, such as SessionStore, can construct one. The
     * builder is read once, so later changes to it are not seen.
     */
    Session(ClippingBuilder builder) {
        startPositionMs = builder.startPositionMs;
        endPositionMs = builder.endPositionMs;
        relativeToLiveWindow = builder.relativeToLiveWindow;
        relativeToDefaultPosition = builder.relativeToDefaultPosition;
        startsAtKeyFrame = builder.startsAtKeyFrame;
    }
}
