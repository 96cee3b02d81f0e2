/*
 * A callback contract for player errors, the first rendered frame and finished seeks.
 */
package media;

import com.google.android.exoplayer2.ExoPlaybackException;

/** Hears the player's events. */
public interface PlayerHandle {
    void onPlayerError(ExoPlaybackException error);

    void onRenderedFirstFrame();

    void onSeekProcessed();
}
