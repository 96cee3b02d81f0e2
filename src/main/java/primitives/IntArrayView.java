/*
 * Read-only window onto an int array that is not copied: reads reflect later writes to the array,
 * and set throws UnsupportedOperationException, as AbstractList does by default.
 */
package primitives;

import java.util.AbstractList;

/** A list view of the ints of an array from start (inclusive) to end (exclusive). */
public final class IntArrayView extends AbstractList<Integer> {
    private final int start;
    private final int end;
    private final int[] array;

    public IntArrayView(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public Integer get(int index) {
        // Bounds are checked against the view, not the array: with start 2 and end 5, index 3
        // fails even if the array is longer.
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        // Maps a view index to an array index: with start 2, index 1 reads array[3], boxed to
        // Integer.
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
