// Stand-in for React Native's NativeModuleCallExceptionHandler: takes the exceptions a React
// instance catches while starting or running its native modules.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
