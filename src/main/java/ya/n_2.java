package ya;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher (a): kotlinx's Dispatchers.Main. */
public final class n_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
