// Stands in for androidx.fragment's FragmentActivity (shrunk name): an activity that hosts fragments.
package androidx.fragment.app;

public class v_2 extends android.app.Activity {
}
