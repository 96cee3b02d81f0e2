/*
 * A star rating held as two immutable values.
 */
package media;

/** A rating of 0 to maxStars stars; starRating is -1 when unrated. */
public final class ConsentPolicy extends Rating {
    public final int maxStars;
    public final float starRating;

    public ConsentPolicy(int maxStars) {
        // Delegates with starRating -1.0f, so a rating made with only maxStars is unrated.
        this(-1.0f, maxStars);
    }

    public ConsentPolicy(float starRating, int maxStars) {
        this.starRating = starRating;
        this.maxStars = maxStars;
    }
}
