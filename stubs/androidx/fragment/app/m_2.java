// Stands in for androidx.fragment's DialogFragment (shrunk name): the dialog B0 it shows, which
// R(allowStateLoss, fromOnDismiss) dismisses; t0 is told of the dismiss, by default the fragment
// itself, which then dismisses.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class m_2 implements DialogInterface.OnDismissListener {
    public Dialog B0;
    public DialogInterface.OnDismissListener t0 = this;

    public void R(boolean allowStateLoss, boolean fromOnDismiss) {
        if (B0 != null) {
            B0.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        R(true, true);
    }
}
