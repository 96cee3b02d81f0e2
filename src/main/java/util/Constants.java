package util;

/** Process-wide values. */
public final class Constants {
    /** A flag word; 0 until something sets it. */
    public static int flag;
}
