// Stand-in for React Native's legacy EventDispatcherImpl: mCurrentFrameCallback is its frame
// callback.
package com.facebook.react.uimanager.events;

public class EventDispatcherImpl {
    public final ScheduleDispatchFrameCallback mCurrentFrameCallback = new ScheduleDispatchFrameCallback(this);
}
