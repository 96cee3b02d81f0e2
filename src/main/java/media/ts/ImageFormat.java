/*
 * UNKNOWN is the result when no signature matches.
 */
package media.ts;

/** The image formats HeaderFormatChecker tells apart. */
public enum ImageFormat {
    JPEG, PNG, GIF, BMP, WEBP, UNKNOWN
}
