/*
 * Holds one atomic flag, so threads can set and check it without locks.
 */
package U2;

import java.util.concurrent.atomic.AtomicBoolean;

/** A cache whose flag sourceChanged says that its source changed since it was filled. */
public final class ContentCache {
    public final AtomicBoolean sourceChanged = new AtomicBoolean();
}
