/*
 * An immutable set of descriptive values for a media item, copied from a MetadataBuilder. Nearly
 * every field is an object type (CharSequence, boxed Integer or Boolean, Uri), so null means the
 * value was never set, unlike Format's -1 markers. Readers must check for null before unboxing.
 */
package media;

import android.net.Uri;
import android.os.Bundle;

import app.dispatch3.TaggedDispatcher;

/** What is known about a media item. */
public final class MediaMetadata implements Bundleable {
    /**
     * A shared instance with every field null, built from an untouched MetadataBuilder.
     */
    public static final MediaMetadata EMPTY = new MediaMetadata(new MetadataBuilder());
    /**
     * Dispatcher made with number 23, distinct from the other types' numbers.
     */
    public static final TaggedDispatcher BUNDLER = new TaggedDispatcher(23);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Uri mediaUri;
    /**
     * Typed as the abstract Rating, so it may hold a HeartRating, ThumbRating, PercentageRating or
     * star rating.
     */
    public final Rating userRating;
    public final Rating overallRating;
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Boolean isPlayable;
    /**
     * Dates are split into separate nullable year, month and day parts, so a year can be kept
     * without a month or day.
     */
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final CharSequence writer;
    public final CharSequence composer;
    public final CharSequence conductor;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final CharSequence genre;
    public final CharSequence compilation;
    public final CharSequence station;
    public final Bundle extras;

    /**
     * Copies references. artworkData and extras are mutable objects shared with the builder, so
     * changing them later changes this metadata too.
     */
    public MediaMetadata(MetadataBuilder b) {
        title = b.title;
        artist = b.artist;
        albumTitle = b.albumTitle;
        albumArtist = b.albumArtist;
        displayTitle = b.displayTitle;
        subtitle = b.subtitle;
        description = b.description;
        mediaUri = b.mediaUri;
        userRating = b.userRating;
        overallRating = b.overallRating;
        artworkData = b.artworkData;
        artworkDataType = b.artworkDataType;
        artworkUri = b.artworkUri;
        trackNumber = b.trackNumber;
        totalTrackCount = b.totalTrackCount;
        folderType = b.folderType;
        isPlayable = b.isPlayable;
        recordingYear = b.recordingYear;
        recordingMonth = b.recordingMonth;
        recordingDay = b.recordingDay;
        releaseYear = b.releaseYear;
        releaseMonth = b.releaseMonth;
        releaseDay = b.releaseDay;
        writer = b.writer;
        composer = b.composer;
        conductor = b.conductor;
        discNumber = b.discNumber;
        totalDiscCount = b.totalDiscCount;
        genre = b.genre;
        compilation = b.compilation;
        station = b.station;
        extras = b.extras;
    }
}
