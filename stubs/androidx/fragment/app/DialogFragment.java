// Stands in for androidx.fragment's DialogFragment: the dialog mDialog it shows, which
// dismissInternal(allowStateLoss, fromOnDismiss) dismisses; mOnDismissListener is told of the
// dismiss, by default the fragment itself, which then dismisses.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragment implements DialogInterface.OnDismissListener {
    public Dialog mDialog;
    public DialogInterface.OnDismissListener mOnDismissListener = this;

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // Only dismisses the dialog, ignoring both flags; androidx also removes the fragment.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissInternal(true, true);
    }
}
