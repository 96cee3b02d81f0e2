// Stand-in for React Native's ViewManager: makes and looks after the native views of one JS
// component; onDropViewInstance is the hook a manager overrides to clean up a view let go.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager {
    public void onDropViewInstance(View view) {
    }
}
