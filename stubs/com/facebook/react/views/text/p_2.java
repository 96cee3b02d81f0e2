// Stand-in for the synchronous activity result (obfuscated p_2): g is the parsed result.
package com.facebook.react.views.text;

public class p_2 {
    public final Object g;

    public p_2(Object g) {
        this.g = g;
    }
}
