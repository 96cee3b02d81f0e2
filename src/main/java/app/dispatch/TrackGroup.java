/*
 * An immutable id and format array, with the array stored as given. EMPTY is one shared group with
 * no formats.
 */
package app.dispatch;

import media.Format;

/** A group of tracks that carry the same content in different formats. */
public final class TrackGroup {
    public static final TrackGroup EMPTY = new TrackGroup("", new Format[0]);

    public final String id;
    public final Format[] formats;

    public TrackGroup(String id, Format[] formats) {
        this.id = id;
        this.formats = formats;
    }
}
