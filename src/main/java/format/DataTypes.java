package format;

/** Names of the value types of a map buffer, numbered from 1 as EnumOrdinals gives them. */
public final class DataTypes {
    private static final String[] NAMES = {"BOOL", "INT", "DOUBLE", "STRING", "MAP"};

    private DataTypes() {
    }

    public static String nameOf(int type) {
        return NAMES[type - 1];
    }

    public static String labelOf(int type) {
        return nameOf(type);
    }
}
