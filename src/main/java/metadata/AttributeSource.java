/*
 * A one-method source of an attribute map whose keys and values are untyped.
 */
package metadata;

import java.util.Map;

/** Gives the attributes metadata is built from. */
public interface AttributeSource {
    Map<?, ?> attributes();
}
