/*
 * Keeps the picker's UI state in public fields. The constructor wires the search bar's query into
 * searchQuery and the open animator into the bar's vertical offset. updateForKeyboardState derives
 * the search mode from the keyboard state and the query.
 */
package app.giphy2;

import android.animation.ValueAnimator;

import com.giphy.sdk.ui.views.GiphySearchBar;

/**
 * The GIF picker: its search bar, the keyboard state under it, the back steps still pending and
 * the query typed (which follows the search bar's debounced text).
 */
public class GiphyDialogFragment extends androidx.fragment.app.DialogFragment {
    public final GiphySearchBar searchBar;
    public androidx.fragment.app.DialogFragment shownDialogFragment;
    public KeyboardState keyboardState = KeyboardState.CLOSED;
    public KeyboardStateHandler keyboardStateHandler;
    /** Slides the search bar up from openAnimationStartValue when the keyboard opens. */
    public final ValueAnimator openAnimator = new ValueAnimator();
    public float openAnimationStartValue;
    public boolean firstBackStepPending;
    public boolean secondBackStepPending;
    public String searchQuery;
    public SearchMode searchMode = SearchMode.browse;

    public GiphyDialogFragment(GiphySearchBar searchBar) {
        this.searchBar = searchBar;
        // Animator values must be floats, because each update casts the animated value to float.
        openAnimator.addUpdateListener(a -> searchBar.setTranslationY((float) a.getAnimatedValue()));
        searchBar.setQueryListener(query -> {
            searchQuery = query;
            // The listener is a Kotlin function type, so Java has to return Unit explicitly.
            return kotlin.Unit.INSTANCE;
        });
    }

    public void runFirstBackStep() {
        firstBackStepPending = false;
    }

    public void runSecondBackStep() {
        secondBackStepPending = false;
    }

    /** Focus on the search while the keyboard is open; else the results of a query, or browsing. */
    public void updateForKeyboardState() {
        if (keyboardState == KeyboardState.OPEN) {
            searchMode = SearchMode.searchFocus;
        } else {
            // With the keyboard closed, the query "cats" gives searchResults, while a null or
            // empty query gives browse.
            searchMode = (searchQuery == null || searchQuery.isEmpty()) ? SearchMode.browse : SearchMode.searchResults;
        }
    }
}
