/*
 * One immutable float. The no-argument constructor makes the unrated value, and the other stores
 * the given percent as is.
 */
package media;

/** A rating from 0 to 100; -1 when unrated. */
public final class PercentageRating extends Rating {
    public final float percent;

    public PercentageRating() {
        percent = -1.0f;
    }

    public PercentageRating(float percent) {
        this.percent = percent;
    }
}
