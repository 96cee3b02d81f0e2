/*
 * Pairs a track's SampleQueue, fixed at construction, with a loadingFinished flag that starts
 * false.
 */
package rtsp;

import app.dispatch.SampleQueue;

/** One track of an RTSP session and the samples loaded for it. */
public final class RtspTrack {
    public final SampleQueue sampleQueue;
    public boolean loadingFinished;

    public RtspTrack(SampleQueue sampleQueue) {
        this.sampleQueue = sampleQueue;
    }
}
