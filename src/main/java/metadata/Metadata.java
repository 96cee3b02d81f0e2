/*
 * A mutable holder of an attribute map and a Tag, subclassed for timed metadata.
 */
package metadata;

import java.util.Map;

/** Metadata carried by a media format. */
public class Metadata {
    public Map<?, ?> attributes;
    public Tag tag;
}
