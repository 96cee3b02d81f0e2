package frames;

import completion.TaskSource;

/**
 * Holds what frame and task callbacks go through: {@link #inner} is the Choreographer of the
 * shared frame scheduler {@link #instance}, or the TaskSource a callable's outcome goes into.
 */
public class FrameCallbackHolder {
    /** The shared frame scheduler, made on first use on the UI thread. */
    public static FrameCallbackHolder instance;

    public Object inner;

    /** The arguments tell the holder's uses apart; the frame scheduler is made with (2, false). */
    public FrameCallbackHolder(int kind, boolean flag) {
    }

    /** Fails the held task; a task already complete keeps its outcome. */
    public void setError(Exception error) {
        ((TaskSource<?>) inner).trySetError(error);
    }
}
