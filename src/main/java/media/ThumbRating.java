/*
 * Two immutable flags, where isThumbsUp counts only when rated is true.
 */
package media;

/** A thumbs-up or thumbs-down rating; unrated until a value is given. */
public final class ThumbRating extends Rating {
    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating() {
        rated = false;
        isThumbsUp = false;
    }

    /**
     * Either value given, up or down, makes the rating rated.
     */
    public ThumbRating(boolean isThumbsUp) {
        rated = true;
        this.isThumbsUp = isThumbsUp;
    }
}
