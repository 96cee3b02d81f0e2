/*
 * A single untyped callback that ResultTask uses for both success values and exceptions.
 */
package tasks;

/** Told a task's value, or its failure. */
public interface ResultListener {
    void onResult(Object result);
}
