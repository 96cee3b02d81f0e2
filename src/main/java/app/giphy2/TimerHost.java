package app.giphy2;

/** What the ticks of a MainThreadTimerTask work on (TaskRunner kind 15: a gphui.PositionUpdater). */
public interface TimerHost {
}
