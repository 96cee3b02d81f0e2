/*
 * Pairs a track group with its chosen indices; both fields are final, and the list is kept as
 * passed.
 */
package tracks;

import app.dispatch.TrackGroup;
import app.dispatch3.TaggedDispatcher;
import media.Bundleable;

import java.util.List;

/** The tracks chosen by hand within one group; indices is null when none were given. */
public final class TrackOverride implements Bundleable {
    public static final TaggedDispatcher BUNDLER = new TaggedDispatcher(13);

    /** The group overridden. */
    public final TrackGroup key;
    public final List<Integer> indices;

    public TrackOverride(TrackGroup key) {
        // Delegates with null indices, the case where no tracks were given.
        this(key, null);
    }

    public TrackOverride(TrackGroup key, List<Integer> indices) {
        this.key = key;
        this.indices = indices;
    }
}
