package app.giphy2;

/** The base of the GIF video player's events and states (Idle, Ended, MuteChanged, ...). */
public abstract class AnalyticsLogger {
}
