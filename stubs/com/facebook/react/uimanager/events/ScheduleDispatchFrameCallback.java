// Stand-in for React Native's ScheduleDispatchFrameCallback, the event dispatchers' frame callback:
// mIsPosted is set while a frame is posted for it, mShouldStop stops it, dispatcher is the
// dispatcher (FabricEventDispatcher or EventDispatcherImpl) it serves. Each frame clears mIsPosted
// so the next event posts again and, unless stopped, dispatches the queued events once (counted in
// framesDispatched).
package com.facebook.react.uimanager.events;

import android.view.Choreographer;

public class ScheduleDispatchFrameCallback implements Choreographer.FrameCallback {
    public boolean mIsPosted;
    public boolean mShouldStop;
    public final Object dispatcher;
    public int framesDispatched;

    public ScheduleDispatchFrameCallback(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        mIsPosted = false;
        if (!mShouldStop) {
            framesDispatched++;
        }
    }
}
