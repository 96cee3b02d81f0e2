// Stand-in for React Native's SingleThreadAsserter: assertNow fails once called from a thread other
// than the first caller's.
package com.facebook.react.common;

public class SingleThreadAsserter {
    private Thread thread;

    public void assertNow() {
        Thread current = Thread.currentThread();
        if (thread == null) {
            thread = current;
        }
        if (thread != current) {
            throw new IllegalStateException("Expected to be called from thread " + thread.getName());
        }
    }
}
