/*
 * An immutable media item that bundles its id with its clipping, live parameters and metadata.
 */
package media;

import app.dispatch3.TaggedDispatcher;

/** One playable media item. */
public final class MediaEntry implements Bundleable {
    /**
     * Dispatcher made with number 20, distinct from those of the other Bundleable types here.
     */
    public static final TaggedDispatcher BUNDLER = new TaggedDispatcher(20);

    public final String id;
    public final SessionStore clipping;
    /** Where and how to load it locally; null for an item rebuilt from a bundle. */
    public final Object local;
    public final PlaybackParams live;
    public final MediaMetadata metadata;

    /**
     * Stores the arguments as given, with no null checks or defaults.
     */
    public MediaEntry(String id, SessionStore clipping, Object local, PlaybackParams live, MediaMetadata metadata) {
        this.id = id;
        this.clipping = clipping;
        this.local = local;
        this.live = live;
        this.metadata = metadata;
    }
}
