/*
 * Mutable state of an RTSP period: a growable track list, a flag that holds back reads, and the
 * playback failure, which is null until set.
 */
package rtsp;

import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import java.util.ArrayList;
import java.util.List;

/** The media period of an RTSP session: its tracks, whether reads are held back, and its failure. */
public final class RtspPeriod {
    public final List<RtspTrack> tracks = new ArrayList<>();
    public boolean readSuppressed;
    public RtspMediaSource.RtspPlaybackException playbackException;
}
