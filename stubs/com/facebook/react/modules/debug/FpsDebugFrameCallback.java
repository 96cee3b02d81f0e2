// Stand-in for React Native's FpsDebugFrameCallback: mChoreographer is the frame scheduler it posts
// to; each frame it is called for is counted, with the time of the last one.
package com.facebook.react.modules.debug;

import frames.FrameCallbackHolder;
import overlay.DebugOverlay;

public class FpsDebugFrameCallback extends DebugOverlay {
    public FrameCallbackHolder mChoreographer;
    public int frames;
    public long lastFrameTimeNanos;

    @Override
    public void doFrame(long frameTimeNanos) {
        // Never reposts itself, unlike React Native's, which posts itself again each frame.
        frames++;
        lastFrameTimeNanos = frameTimeNanos;
    }
}
