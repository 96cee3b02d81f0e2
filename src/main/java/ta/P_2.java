package ta;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** The app-wide coroutine scope (g): kotlinx's GlobalScope. */
public final class P_2 implements CoroutineScope {
    public static final P_2 g = new P_2();

    @Override
    public CoroutineContext getCoroutineContext() {
        return GlobalScope.INSTANCE.getCoroutineContext();
    }
}
