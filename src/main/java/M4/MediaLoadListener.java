/*
 * One callback that carries a GIF view's load outcome as a flag.
 */
package M4;

/** Told whether a GIF view's media loaded. */
public interface MediaLoadListener {
    void onMediaLoaded(boolean loaded);
}
