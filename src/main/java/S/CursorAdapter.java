/*
 * Wraps a cursor and, when one is given, registers a content observer on it so that content
 * changes reach this adapter. A null cursor registers nothing and leaves the data marked invalid.
 */
package S;

import android.database.Cursor;

import app.giphy2.MultiContentObserver;

/**
 * A list over a cursor: dataValid says whether its data is valid, and with autoRequery set a change
 * to the cursor's content requeries it (through the observer registered on it).
 */
public class CursorAdapter {
    public final boolean autoRequery;
    public final Cursor cursor;
    public boolean dataValid;

    public CursorAdapter(Cursor cursor, boolean autoRequery) {
        this.cursor = cursor;
        this.autoRequery = autoRequery;
        dataValid = cursor != null;
        if (cursor != null) {
            cursor.registerContentObserver(new MultiContentObserver(this));
        }
    }
}
