/*
 * Fails fast with NullPointerException on a null value and otherwise does nothing.
 */
package f5;

import java.util.Objects;

/** Checks on the values the measurement code takes out of its collections. */
public final class ValueChecks {
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
