/*
 * The flag is computed once, when the class loads, from the running platform version.
 */
package n;

import android.os.Build;

/**
 * View helpers: SDK_LEVEL_SUPPORTS_AUTOSIZE says whether the platform sizes text to fit by itself
 * (API 27 and later).
 */
public final class ViewUtils {
    public static final boolean SDK_LEVEL_SUPPORTS_AUTOSIZE = Build.VERSION.SDK_INT >= 27;
}
