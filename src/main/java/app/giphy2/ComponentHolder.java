/*
 * Wraps a single Component in a final field set at construction.
 */
package app.giphy2;

public final class ComponentHolder {
    public final Component holder;

    public ComponentHolder(Component holder) {
        this.holder = holder;
    }
}
