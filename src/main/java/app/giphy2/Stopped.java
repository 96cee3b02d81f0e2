/*
 * Stateless analytics event, used only through the shared INSTANCE.
 */
package app.giphy2;

public final class Stopped extends AnalyticsLogger {
    public static final Stopped INSTANCE = new Stopped();
}
