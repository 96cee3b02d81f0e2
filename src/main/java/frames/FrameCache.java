package frames;

import refs.SharedRef;

/** Keeps rendered frames of an animation by frame number. */
public interface FrameCache {
    /** Any kept frame, as a new reference. */
    SharedRef acquire();

    SharedRef getIfMatch(int frameNumber);

    boolean isSet(int frameNumber);

    /** A kept frame the caller may draw over; the cache lets go of it. */
    SharedRef takeRef();

    /** Told a frame was prepared ahead of time. */
    void setItem(int frameNumber, SharedRef ref);

    /** Told a frame was rendered. */
    void replace(int frameNumber, SharedRef ref);

    void clear();
}
