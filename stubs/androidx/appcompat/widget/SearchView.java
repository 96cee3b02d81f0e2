// Stand-in for appcompat's SearchView (an AAR), on the platform SearchView: onSubmitQuery()
// submits the typed query to its query listener. mSearchSrcTextView is its query field,
// mSearchPlate the plate around it, mDropDownAnchor the anchor its suggestions drop down from
// (re-fitted whenever it is laid out), mIconifiedByDefault whether it shows the search icon beside
// the field. Its query field SearchAutoComplete's mHasPendingShowSoftInputRequest marks a request
// to show the soft keyboard still waiting for the field.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Unlike appcompat, which inflates its own layout on LinearLayoutCompat, this reuses the platform
 * SearchView and its views found by system ids.
 */
public class SearchView extends android.widget.SearchView {
    public final AutoCompleteTextView mSearchSrcTextView;
    public final View mSearchPlate;
    public final View mDropDownAnchor;
    public boolean mIconifiedByDefault;

    public SearchView(Context context) {
        super(context);
        Resources system = Resources.getSystem();
        mSearchSrcTextView = findViewById(system.getIdentifier("search_src_text", "id", "android"));
        mSearchPlate = findViewById(system.getIdentifier("search_plate", "id", "android"));
        mDropDownAnchor = findViewById(mSearchSrcTextView.getDropDownAnchor());
        mDropDownAnchor.addOnLayoutChangeListener(new app.giphy2.LayoutChangeListener(this, 2));
        mSearchSrcTextView.setOnEditorActionListener(new app.giphy2.EditorActionListener(this, 2));
    }

    public void onSubmitQuery() {
        setQuery(getQuery(), true);
    }

    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean mHasPendingShowSoftInputRequest;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
