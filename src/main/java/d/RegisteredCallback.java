/*
 * Final wrapper holding one activity-result callback, fixed at construction.
 */
package d;

/** The callback registered for an activity-result key. */
public final class RegisteredCallback {
    public final ActivityResultCallback callback;

    public RegisteredCallback(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
