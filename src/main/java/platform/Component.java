package platform;

/** A component registered with the container, gathered by DependencyProvider. */
public interface Component {
}
