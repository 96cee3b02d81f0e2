/*
 * One callback, with no arguments, for a change in the watched content.
 */
package A9;

/** Told that the content it watches has changed. */
public interface ContentChangeListener {
    void onContentChanged();
}
