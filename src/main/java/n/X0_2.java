package n;

import android.content.Context;
import android.widget.SearchView;

/** The search box: s() submits the typed query to its query listener. */
public class X0_2 extends SearchView {
    public X0_2(Context context) {
        super(context);
    }

    public void s() {
        setQuery(getQuery(), true);
    }
}
