/*
 * Handles the keyboard's editor action for one of three targets. The target is stored as a
 * KeyEvent.Callback and cast in onEditorAction to the type its kind needs. Returning true tells
 * the TextView the action was consumed. Only the search branch can return false and leave the
 * action to default handling.
 */
package app.giphy2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nordebex.app.LoginActivity_;
import com.giphy.sdk.ui.views.GiphySearchBar;

import androidx.appcompat.widget.SearchView;

/**
 * kind 0 submits a search, 1 submits the login form, any other value calls onSubmitQuery() on the
 * target.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public EditorActionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch(this.kind) {
            case 0:
                // Only the search, unspecified and go actions submit the query.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_GO || (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_GO)) {
                    return false;
                }
                GiphySearchBar searchBar = (GiphySearchBar) this.target;
                // The current input is passed as a String to the bar's search action. For example,
                // typing "cats" and pressing Search invokes it with "cats". The keyboard is then
                // closed only if the bar is set to hide it on search.
                searchBar.getOnSearchClickAction().invoke(searchBar.getSearchInput().getText().toString());
                if (searchBar.getHideKeyboardOnSearch()) {
                    searchBar.dismissKeyboard();
                }
                return true;
            case 1:
                LoginActivity_ activity = (LoginActivity_) this.target;
                // The login attempt runs for every action id, not only for a done or go action.
                activity.attemptLogin();
                return true;
            default:
                ((SearchView) this.target).onSubmitQuery();
                return true;
        }
    }
}
