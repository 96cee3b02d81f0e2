// Stand-in for React Native's Fabric EventEmitterWrapper: sends one view's events to its native
// emitter; destroy releases that emitter, after which the wrapper is spent (released).
package com.facebook.react.fabric.events;

public class EventEmitterWrapper {
    public boolean released;

    public void destroy() {
        // Only sets the flag; React Native releases the native emitter here.
        released = true;
    }
}
