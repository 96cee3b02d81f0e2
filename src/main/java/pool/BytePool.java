/*
 * Both methods synchronize on the pool; released arrays wait in a deque that get searches from the
 * most recently released one.
 */
package pool;

import java.util.ArrayDeque;
import java.util.Iterator;

/** A pool of byte arrays: get reuses a released array that is large enough, else makes one. */
public final class BytePool implements BufferPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    @Override
    public synchronized Object get(int size) {
        // First fit, not best fit: if the free arrays have lengths 8 and then 64, get(16) returns
        // the 64-byte array, so callers must not assume the length equals size.
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] buffer = it.next();
            if (buffer.length >= size) {
                it.remove();
                return buffer;
            }
        }
        return new byte[size];
    }

    @Override
    public synchronized void release(Object buffer) {
        // push adds at the front, so this array is the first one get tries; a buffer that is not a
        // byte[] throws ClassCastException.
        free.push((byte[]) buffer);
    }
}
