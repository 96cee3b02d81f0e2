package n;

import android.os.Build;

/** View helpers: a says whether the platform sizes text to fit by itself (API 27 and later). */
public final class s1_2 {
    public static final boolean a = Build.VERSION.SDK_INT >= 27;
}
