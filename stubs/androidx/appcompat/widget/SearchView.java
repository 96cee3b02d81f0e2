// Stand-in for appcompat's SearchView (an AAR), only for its query field SearchAutoComplete, whose
// C marks a request to show the soft keyboard still waiting for the field.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView {
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean C;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
