/*
 * Handle with shared ownership: clones share one int[] counter, each handle closes at most once,
 * and the last close recycles a Bitmap value. Each handle's closed flag is guarded by that handle,
 * and the count is guarded by the shared array.
 */
package refs;

import android.graphics.Bitmap;
import java.io.Closeable;

/**
 * One reference to a shared value. Clones share a count; the value (a Bitmap is recycled) is let
 * go when the last reference closes.
 */
public final class SharedRef implements Closeable {
    private final Object value;
    /**
     * A one-element array, so all clones change the same counter; it also serves as their shared
     * lock.
     */
    private final int[] count;
    private boolean closed;

    public SharedRef(Object value) {
        this(value, new int[] {1});
    }

    private SharedRef(Object value, int[] count) {
        this.value = value;
        this.count = count;
    }

    public synchronized Object get() {
        // get fails after this handle closes, even while other clones still hold the value.
        if (closed) {
            throw new IllegalStateException("closed");
        }
        return value;
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                // A repeated close stops here, so one handle never decrements the count twice.
                return;
            }
            closed = true;
        }
        synchronized (count) {
            // Example: an original plus one clone give a count of 2; the first close leaves 1, the
            // second reaches 0 and recycles a Bitmap, while values of other types are simply
            // dropped.
            if (--count[0] == 0 && value instanceof Bitmap) {
                ((Bitmap) value).recycle();
            }
        }
    }

    public static SharedRef cloneOrNull(SharedRef ref) {
        if (ref == null) {
            return null;
        }
        // Locking ref keeps it from closing between the closed check and the increment, so the
        // count cannot reach zero while a new clone is made.
        synchronized (ref) {
            if (ref.closed) {
                // Cloning a closed handle gives null instead of throwing.
                return null;
            }
            synchronized (ref.count) {
                ref.count[0]++;
            }
            return new SharedRef(ref.value, ref.count);
        }
    }

    public static boolean isValid(SharedRef ref) {
        if (ref == null) {
            return false;
        }
        synchronized (ref) {
            return !ref.closed;
        }
    }

    public static void closeSafely(SharedRef ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
