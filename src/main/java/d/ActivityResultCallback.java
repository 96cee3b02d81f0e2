/*
 * Single-method callback that receives an activity result as an untyped object.
 */
package d;

/** Receives an activity result. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
