/*
 * ordinal shifts a tag down by one, so tag 1 maps to 0, and boxTag autoboxes the tag unchanged.
 */
package tags;

/** Maps the 1-based variant tags of the tagged unions to switch ordinals and hash keys. */
public final class TagOrdinals {
    private TagOrdinals() {
    }

    public static int ordinal(int tag) {
        return tag - 1;
    }

    public static Integer boxTag(int tag) {
        return tag;
    }
}
