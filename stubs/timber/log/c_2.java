// Stands in for Timber's logger (shrunk name): messages, formatted only when arguments are given,
// go to android.util.Log, a() at debug level and c.e() at error level.
package timber.log;

import android.util.Log;

public class c_2 {
    public static final c_2 c = new c_2();

    public static void a(String message, Object... args) {
        Log.d("Timber", format(message, args));
    }

    public void e(String message, Object... args) {
        Log.e("Timber", format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
