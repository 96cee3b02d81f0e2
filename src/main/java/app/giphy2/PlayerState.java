/*
 * Four shared state instances, playing, loading, idle and error, each created once when the class
 * loads.
 */
package app.giphy2;

public final class PlayerState extends AnalyticsLogger {
    public static final PlayerState playing = new PlayerState();
    public static final PlayerState loading = new PlayerState();
    public static final PlayerState idle = new PlayerState();
    public static final PlayerState error = new PlayerState();
}
