package f3;

/** What is known of a loaded image. */
public interface ImageInfo {
}
