package ta;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Coroutine builders. */
public final class x_2 {
    /** Launches block in scope on context, started at once (defaults: the arguments left to their defaults). */
    public static LaunchedJob l(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        return new LaunchedJob(BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block));
    }
}
