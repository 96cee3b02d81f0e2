/*
 * Routes content-change notifications to one of several targets chosen by kind, and casts the
 * stored target to the type that kind needs. The one-argument onChange handles kinds 0 to 3 and
 * forwards any other kind to the Uri overload. That overload acts for kind 4 and otherwise falls
 * back to the base class. Only kind 1 asks to receive self notifications. The two-argument
 * constructor passes no handler.
 */
package app.giphy2;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule;
import com.google.android.gms.internal.measurement.FlagContentLoader;

import java.util.Iterator;

// kind selects what a change notification does with target.
public final class MultiContentObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public MultiContentObserver(Object target, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    public MultiContentObserver(Object target, int kind) {
        super(null);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 1 and creates a Handler on the calling thread's looper, so the calling thread
     * must have a looper.
     */
    public MultiContentObserver(S.CursorAdapter target) {
        super(new Handler());
        kind = 1;
        this.target = target;
    }

    @Override // android.database.ContentObserver
    public boolean deliverSelfNotifications() {
        switch(this.kind) {
            case 1:
                return true;
            default:
                break;
        }
        return super.deliverSelfNotifications();
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 0:
                // Kind 0 runs the base handling first, then tells the listener that the content
                // changed.
                super.onChange(selfChange);
                ((A9.ContentChangeListener)target).onContentChanged();
                break;
            case 1:
                S.CursorAdapter cursorLoader = (S.CursorAdapter)target;
                // The requery is skipped unless autoRequery is set and the cursor is open.
                if (cursorLoader.autoRequery) {
                    Cursor cursor = cursorLoader.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        // dataValid takes the result of requery, so a failed requery marks the
                        // data invalid.
                        cursorLoader.dataValid = cursorLoader.cursor.requery();
                    }
                }
                break;
            case 2:
                ((U2.ContentCache) target).sourceChanged.set(true);
                break;
            case 3:
                FlagContentLoader loader = (FlagContentLoader) target;
                // The cached flags are cleared and onCacheCleared runs under the cache lock, before
                // the listeners are checked under the loader's own lock.
                synchronized (loader.cacheLock) {
                    loader.cachedFlags = null;
                    loader.onCacheCleared.run();
                }
                synchronized (loader) {
                    Iterator iterator = loader.listeners.iterator();
                    if (iterator.hasNext()) {
                        f5.ValueChecks.checkNotNull(iterator.next());
                        throw null;
                    }
                }
                break;
            default:
                onChange(selfChange, null);
                break;
        }
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange, Uri uri) {
        switch (kind) {
            case 4:
                AccessibilityInfoModule accessibilityModule = (AccessibilityInfoModule)target;
                // The reduce-motion event is sent only while the React context has an active
                // instance; otherwise the change is ignored.
                if (accessibilityModule.getReactApplicationContext().hasActiveReactInstance()) {
                    accessibilityModule.updateAndSendReduceMotionChangeEvent();
                    break;
                }
                break;
            default:
                super.onChange(selfChange, uri);
        }
    }
}
