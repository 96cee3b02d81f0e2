/*
 * FrameLayout that React renders into; touchHandler is a public field, null until assigned, and
 * the constructor only passes the context to FrameLayout.
 */
package reacthost;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.RootView;

/** The view a React surface is rendered into; touchHandler turns its touches into JS events. */
public class HostRootView extends FrameLayout implements RootView {
    public JSTouchDispatcher touchHandler;

    public HostRootView(Context context) {
        super(context);
    }
}
