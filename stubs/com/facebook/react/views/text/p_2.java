// Stand-in for the synchronous activity result (obfuscated p_2): g is the parsed result. The name
// also stands in for React Native's SingleThreadAsserter: G fails once called from a thread other
// than the first caller's.
package com.facebook.react.views.text;

public class p_2 {
    public final Object g;
    private Thread thread;

    public p_2(Object g) {
        this.g = g;
    }

    public void G() {
        Thread current = Thread.currentThread();
        if (thread == null) {
            thread = current;
        }
        if (thread != current) {
            throw new IllegalStateException("Expected to be called from thread " + thread.getName());
        }
    }
}
