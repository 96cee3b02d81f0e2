// Stand-in for appcompat's Toolbar (an AAR), on the platform Toolbar: v() shows the overflow menu.
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public boolean v() {
        return showOverflowMenu();
    }
}
