package app.giphy2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.giphy.sdk.ui.views.GiphySearchBar;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import ta.LaunchedJob;

public final class SearchTextWatcher implements TextWatcher {
    public final GiphySearchBar searchBar;

    public SearchTextWatcher(GiphySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        View view = this.searchBar;
        // Posted to the view's queue rather than run inside the text callback.
        view.post(new app.permission.TaskRunner(view, 18));
    }

    @Override
    public final void afterTextChanged(Editable s) {
        GiphySearchBar searchBar = this.searchBar;
        // Cancel the job started for the previous text.
        if (searchBar.searchJob != null) {
            searchBar.searchJob.cancel(null);
        }
        // searchJob keeps only the newest job, so the next edit can cancel it. Results from older text
        // therefore do not outlive a later edit.
        searchBar.searchJob = new LaunchedJob(BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new SearchTextChangedAction(this, s, null)));
    }
}
