package f5;

import java.util.Objects;

/** Checks on the values the measurement code takes out of its collections. */
public final class M_2 {
    public static void t(Object value) {
        Objects.requireNonNull(value);
    }
}
