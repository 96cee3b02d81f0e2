package reacthost;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.f_2;
import com.facebook.react.uimanager.w_2;

/** The view a React surface is rendered into; touchHandler turns its touches into JS events. */
public class HostRootView extends FrameLayout implements w_2 {
    public f_2 touchHandler;

    public HostRootView(Context context) {
        super(context);
    }
}
