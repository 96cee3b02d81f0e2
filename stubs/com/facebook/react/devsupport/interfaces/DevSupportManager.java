// Stand-in for React Native's DevSupportManager: the developer tools of a React host; handleReloadJS
// reloads the JS bundle.
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void handleReloadJS();
}
