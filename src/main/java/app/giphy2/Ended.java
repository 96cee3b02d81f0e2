/*
 * Stateless analytics event, used through its single shared INSTANCE.
 */
package app.giphy2;

public final class Ended extends AnalyticsLogger {
    public static final Ended INSTANCE = new Ended();
}
