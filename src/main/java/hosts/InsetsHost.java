package hosts;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A window decor whose top view (such as an action mode bar) moves below the system insets, with
 * a status guard view drawn behind the status bar.
 */
public class InsetsHost {
    public final Context context;
    public final ViewGroup decorGroup;
    public View topView;
    public View statusGuard;
    public Rect insetsRect;
    public Rect localInsetsRect;
    /** True when the top view overlays the content, so the top inset is passed on. */
    public boolean overlayMode;

    public InsetsHost(Context context, ViewGroup decorGroup) {
        this.context = context;
        this.decorGroup = decorGroup;
    }
}
