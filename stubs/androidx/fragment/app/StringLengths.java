// Stand-in for a helper of androidx.fragment (an AAR): adds a string's length to a running size,
// used to size string builders.
package androidx.fragment.app;

public final class StringLengths {
    private StringLengths() {
    }

    public static int add(int size, String text) {
        return size + text.length();
    }
}
