package components;

import java.util.Set;

/** The registered components, looked up by type. */
public interface ComponentContainer {
    /** Every registered component of the given type. */
    Set<?> setOf(Class<?> type);
}
