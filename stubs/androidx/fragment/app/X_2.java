// Stand-in for an obfuscated helper of androidx.fragment (an AAR): adds a string's length to a
// running size, used to size string builders.
package androidx.fragment.app;

public final class X_2 {
    private X_2() {
    }

    public static int k(int size, String text) {
        return size + text.length();
    }
}
