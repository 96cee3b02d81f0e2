/*
 * Static string-joining helpers. The private constructor keeps the class from being instantiated.
 */
package media;

public final class TextUtil {
    private TextUtil() {
    }

    /** The three parts joined, in a builder sized to capacity. */
    public static String concat(int capacity, String first, String second, String third) {
        // capacity only presizes the builder, and a longer result still grows it. A null part is
        // appended as the text null, so concat(8, "a", "b", "c") gives abc.
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /** The prefix followed by the value, in a builder sized to capacity. */
    public static String format(int capacity, int value, String prefix) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
