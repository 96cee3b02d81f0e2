/*
 * Equality and hash both come from the key string alone, so keys built separately from equal
 * strings find the same map entry.
 */
package cache;

/** Identifies a cached entry; two keys of the same string are the same key. */
public final class CacheKey {
    public final String key;

    public CacheKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && ((CacheKey) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
