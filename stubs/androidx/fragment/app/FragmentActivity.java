// Stands in for androidx.fragment's FragmentActivity: an activity that hosts fragments.
package androidx.fragment.app;

/**
 * Extends Activity directly, not androidx's ComponentActivity.
 */
public class FragmentActivity extends android.app.Activity {
}
