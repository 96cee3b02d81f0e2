/*
 * Mutable public fields for MediaMetadata's constructor to copy; set only what is known.
 */
package media;

import android.net.Uri;
import android.os.Bundle;

/** Builds MediaMetadata; every value is null until set. */
public final class MetadataBuilder {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public Uri mediaUri;
    /**
     * Either rating field takes any Rating subclass.
     */
    public Rating userRating;
    public Rating overallRating;
    /**
     * Passed on by reference, so the array must not be changed after the metadata is built.
     */
    public byte[] artworkData;
    public Integer artworkDataType;
    public Uri artworkUri;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Boolean isPlayable;
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public Integer releaseDay;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence conductor;
    public Integer discNumber;
    public Integer totalDiscCount;
    public CharSequence genre;
    public CharSequence compilation;
    public CharSequence station;
    /**
     * Passed on as the same Bundle object, not a copy.
     */
    public Bundle extras;
}
