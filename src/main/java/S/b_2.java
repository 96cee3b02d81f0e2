package S;

import android.database.Cursor;

import app.giphy2.MultiContentObserver;

/**
 * A list over a cursor y: g says whether its data is valid, and with r set a change to the
 * cursor's content requeries it (through the observer registered on it).
 */
public class b_2 {
    public final boolean r;
    public final Cursor y;
    public boolean g;

    public b_2(Cursor cursor, boolean autoRequery) {
        y = cursor;
        r = autoRequery;
        g = cursor != null;
        if (cursor != null) {
            cursor.registerContentObserver(new MultiContentObserver(this));
        }
    }
}
