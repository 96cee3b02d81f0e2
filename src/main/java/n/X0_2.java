package n;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;

/**
 * The search box: s() submits the typed query to its query listener. L_3 is its query field, N the
 * plate around it, T the anchor its suggestions drop down from (re-fitted whenever T is laid out),
 * n0 whether it shows the search icon beside the field.
 */
public class X0_2 extends SearchView {
    public final AutoCompleteTextView L_3;
    public final View N;
    public final View T;
    public boolean n0;

    public X0_2(Context context) {
        super(context);
        Resources system = Resources.getSystem();
        L_3 = findViewById(system.getIdentifier("search_src_text", "id", "android"));
        N = findViewById(system.getIdentifier("search_plate", "id", "android"));
        T = findViewById(L_3.getDropDownAnchor());
        T.addOnLayoutChangeListener(new app.giphy2.LayoutChangeListener(this, 2));
        L_3.setOnEditorActionListener(new app.giphy2.EditorActionListener(this, 2));
    }

    public void s() {
        setQuery(getQuery(), true);
    }
}
