package media;

/** A value that a Bundler can rebuild from a Bundle. */
public interface Bundleable {
}
