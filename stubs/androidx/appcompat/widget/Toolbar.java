// Stand-in for appcompat's Toolbar (an AAR), on the platform Toolbar, whose showOverflowMenu() it
// shares.
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }
}
