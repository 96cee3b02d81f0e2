package inject;

import components.ComponentContainer;

/** Builds one component from the others a container holds. */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
