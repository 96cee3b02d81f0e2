/*
 * Pairs the component set with the shared SingletonHolder; both references are fixed at
 * construction, and the set is stored exactly as passed.
 */
package platform;

import java.util.Set;

/** Provides the registered components together with the process-wide holder. */
public final class DependencyProvider {
    public final Set<Component> components;
    public final SingletonHolder holder;

    public DependencyProvider(Set<Component> components, SingletonHolder holder) {
        this.components = components;
        this.holder = holder;
    }
}
