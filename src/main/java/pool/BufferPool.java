/*
 * Callers cast the Object that get returns and hand it back through release so it can be reused.
 */
package pool;

/** Lends buffers of at least a size and takes them back for reuse. */
public interface BufferPool {
    Object get(int size);

    void release(Object buffer);
}
