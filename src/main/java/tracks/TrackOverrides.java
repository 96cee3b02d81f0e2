/*
 * Holds overrides keyed by track group, so each group has at most one; EMPTY is built once from a
 * zero-size map builder and shared.
 */
package tracks;

import app.dispatch.TrackGroup;
import collect.ImmutableMap;
import collect.ImmutableMapBuilder;
import media.Bundleable;

/** The track overrides of a player, one per track group. */
public final class TrackOverrides implements Bundleable {
    public static final TrackOverrides EMPTY = new TrackOverrides(new ImmutableMapBuilder<TrackGroup, TrackOverride>(0).build());

    public final ImmutableMap<TrackGroup, TrackOverride> overrides;

    public TrackOverrides(ImmutableMap<TrackGroup, TrackOverride> overrides) {
        this.overrides = overrides;
    }
}
