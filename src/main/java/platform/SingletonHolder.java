/*
 * Holds components in a HashSet presized with capacity; the static instance is volatile, so its
 * assignment becomes visible to every thread.
 */
package platform;

import java.util.HashSet;
import java.util.Set;

/** The process-wide holder that every DependencyProvider shares; created once, on first use. */
public final class SingletonHolder {
    public static volatile SingletonHolder instance;

    public final Set<Component> components;

    public SingletonHolder(int capacity) {
        components = new HashSet<>(capacity);
    }
}
