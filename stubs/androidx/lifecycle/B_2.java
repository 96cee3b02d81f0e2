// Stands in for androidx.lifecycle's LiveData (shrunk name): a posted value waits in f, under the
// lock a, until the main thread takes it (k marks none pending); j(value) sets the value.
package androidx.lifecycle;

public class B_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void j(Object value) {
        this.value = value;
    }
}
