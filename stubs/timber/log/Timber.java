// Stands in for Timber's logger: messages, formatted only when arguments are given, go to
// android.util.Log, d() at debug level and Forest.e() at error level.
package timber.log;

import android.util.Log;

public class Timber {
    public static final Timber Forest = new Timber();

    public static void d(String message, Object... args) {
        // Logs even with no tree planted, where Timber drops messages until one is.
        Log.d("Timber", format(message, args));
    }

    public void e(String message, Object... args) {
        Log.e("Timber", format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
