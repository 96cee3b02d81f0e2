/*
 * Builds the 1-based table for switches over enums: count 3 gives [1, 2, 3], and count 0 gives an
 * empty array.
 */
package enums;

/** The values 1..count that stand for an enum's constants in switches over them. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
