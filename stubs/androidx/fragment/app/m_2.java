// Stands in for androidx.fragment's DialogFragment (shrunk name): the dialog it shows, which
// R(allowStateLoss, fromOnDismiss) dismisses.
package androidx.fragment.app;

import android.app.Dialog;

public class m_2 {
    public Dialog dialog;

    public void R(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
