package metadata;

/** Metadata carried by a media format. */
public class Metadata {
}
