// Stand-in for React Native's FabricEventDispatcher: mCurrentFrameCallback is its frame callback.
package com.facebook.react.uimanager.events;

public class FabricEventDispatcher {
    public final ScheduleDispatchFrameCallback mCurrentFrameCallback = new ScheduleDispatchFrameCallback(this);
}
