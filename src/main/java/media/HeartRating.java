/*
 * Two immutable flags, where isHeart counts only when rated is true.
 */
package media;

/** A liked-or-not rating; unrated until a value is given. */
public final class HeartRating extends Rating {
    public final boolean rated;
    public final boolean isHeart;

    public HeartRating() {
        rated = false;
        isHeart = false;
    }

    /**
     * Any value given, even false, makes the rating rated.
     */
    public HeartRating(boolean isHeart) {
        rated = true;
        this.isHeart = isHeart;
    }
}
