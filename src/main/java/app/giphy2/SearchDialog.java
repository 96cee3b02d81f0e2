/*
 * Dialog that offers each back press to its host fragment first. Pending back steps run in order,
 * then a non-empty query is cleared. Only when none of these apply does the dialog's default back
 * handling run.
 */
package app.giphy2;

import android.app.Dialog;
import android.widget.TextView;

public final class SearchDialog extends Dialog {
    public final GiphyDialogFragment host;

    public SearchDialog(GiphyDialogFragment host, androidx.fragment.app.FragmentActivity activity, int theme) {
        super(activity, theme);
        this.host = host;
    }

    @Override // android.app.Dialog, android.content.DialogInterface, android.view.Window.Callback, android.view.KeyEvent.Callback
    public final void onBackPressed() {
        GiphyDialogFragment dlg = this.host;
        if (dlg.firstBackStepPending) {
            dlg.runFirstBackStep();
        } else if (dlg.secondBackStepPending) {
            dlg.runSecondBackStep();
        } else if (!(dlg.searchQuery == null || dlg.searchQuery.length() == 0)) {
            // A non-empty query is cleared before the dialog may close.
            if (dlg.searchBar != null) {
                dlg.searchBar.dismissKeyboard();
            }
            if (dlg.searchBar != null) {
                TextView input = dlg.searchBar.getSearchInput();
                if (input != null) {
                    input.setText((CharSequence) null);
                }
            }
        } else {
            super.onBackPressed();
        }
    }
}
