/*
 * One callback whose boolean carries the keyboard's new state.
 */
package app.giphy2;

/** Told when the soft keyboard under the GIF picker opens (true) or closes (false). */
public interface KeyboardStateHandler {
    void onKeyboardStateChanged(boolean open);
}
