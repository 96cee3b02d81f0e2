// Stands in for androidx.lifecycle's LiveData: a posted value waits in mPendingData, under the lock
// mDataLock, until the main thread takes it (NOT_SET marks none pending); setValue(value) sets the
// value.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public Object value;

    /**
     * Only stores the value; androidx's setValue requires the main thread and dispatches the value
     * to active observers.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
