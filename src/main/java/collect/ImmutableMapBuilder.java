/*
 * Collects entries in a LinkedHashMap, with the hint as its initial capacity. build copies them,
 * so later puts do not change maps already built.
 */
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

/** Gathers entries for an ImmutableMap; a later put of the same key replaces the earlier one. */
public final class ImmutableMapBuilder<K, V> {
    private final Map<K, V> entries;

    public ImmutableMapBuilder(int expectedSize) {
        entries = new LinkedHashMap<>(expectedSize);
    }

    public ImmutableMapBuilder<K, V> put(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public ImmutableMap<K, V> build() {
        return new ImmutableMap<>(entries);
    }
}
