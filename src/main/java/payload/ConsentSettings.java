/*
 * Holds, for an elementary stream reader, the SeiReader that takes the stream's SEI messages and
 * two switches fixed at construction: whether non-IDR keyframes are allowed and whether access
 * units are detected.
 */
package payload;

import com.google.android.exoplayer2.extractor.ts.SeiReader;

/** Reads H.264 video and its SEI captions. */
public final class ConsentSettings implements ElementaryStreamReader {
    public final SeiReader seiReader;
    public final boolean allowNonIdrKeyframes;
    public final boolean detectAccessUnits;

    public ConsentSettings(SeiReader seiReader, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
        this.seiReader = seiReader;
        this.allowNonIdrKeyframes = allowNonIdrKeyframes;
        this.detectAccessUnits = detectAccessUnits;
    }
}
