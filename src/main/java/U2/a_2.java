package U2;

import java.util.concurrent.atomic.AtomicBoolean;

/** A cache whose flag b says that its source changed since it was filled. */
public final class a_2 {
    public final AtomicBoolean b = new AtomicBoolean();
}
