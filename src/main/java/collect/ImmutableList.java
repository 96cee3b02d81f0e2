/*
 * Copies the array on construction, so later changes to the caller's array do not show through.
 * get checks the index itself and names both numbers in its message, for example "index 3, size
 * 3".
 */
package collect;

/** An immutable list over an array. */
public class ImmutableList<E> extends ImmutableCollectionBase<E> {
    public static final ImmutableList EMPTY = new ImmutableList<>(new Object[0]);

    public final int size;
    private final Object[] items;

    public ImmutableList(Object[] items) {
        this.items = items.clone();
        this.size = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return (E) items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
