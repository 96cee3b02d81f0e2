/*
 * Stateless analytics event; callers use its one shared INSTANCE.
 */
package app.giphy2;

public final class Idle extends AnalyticsLogger {
    public static final Idle INSTANCE = new Idle();
}
