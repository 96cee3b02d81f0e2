/*
 * Click handler for a search bar. Kind 0 clears the input. Any other kind submits the current text
 * to the bar's search action and closes the keyboard if the bar hides it on search.
 */
package app.giphy2;

import android.view.View;

import com.giphy.sdk.ui.views.GiphySearchBar;

public final class SearchClickListener implements View.OnClickListener {
    public final GiphySearchBar searchBar;
    public final int kind;

    public SearchClickListener(GiphySearchBar searchBar, int kind) {
        this.kind = kind;
        this.searchBar = searchBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch(this.kind) {
            case 0:
                // Setting null text leaves the field empty.
                this.searchBar.getSearchInput().setText((CharSequence)null);
                break;
            default:
                GiphySearchBar bar = searchBar;
                bar.getOnSearchClickAction().invoke(bar.getSearchInput().getText().toString());
                if (bar.getHideKeyboardOnSearch()) {
                    bar.dismissKeyboard();
                }
        }
    }
}
