/*
 * Soft keyboard state, OPEN or CLOSED, derived from layout changes.
 */
package app.giphy2;

public enum KeyboardState {
    OPEN,
    CLOSED
}
