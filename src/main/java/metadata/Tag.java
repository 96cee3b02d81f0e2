/*
 * An immutable wrapper of one int id, set at construction.
 */
package metadata;

/** Tags metadata with the id it was built under. */
public final class Tag {
    public final int id;

    public Tag(int id) {
        this.id = id;
    }
}
