/*
 * of returns an ObjectList as it is and copies any other collection through toArray, so the result
 * never changes with the source.
 */
package collect;

import java.util.Collection;

/** An immutable list of objects; EMPTY is the shared empty one. */
public class ObjectList extends ImmutableList<Object> {
    public static final ObjectList EMPTY = new ObjectList(new Object[0]);

    public ObjectList(Object[] items) {
        super(items);
    }

    /** The items as an immutable list: the list itself when it already is one. */
    public static ObjectList of(Collection<?> items) {
        return items instanceof ObjectList ? (ObjectList) items : new ObjectList(items.toArray());
    }
}
