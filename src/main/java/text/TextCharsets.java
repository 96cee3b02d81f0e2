/*
 * Holds the charset constant, and the private constructor keeps the class from being instantiated.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets text is read in. */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
