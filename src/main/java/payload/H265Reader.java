/*
 * Holds the SeiReader given at construction, which takes this stream's SEI messages.
 */
package payload;

import com.google.android.exoplayer2.extractor.ts.SeiReader;

/** Reads H.265 video and its SEI captions. */
public final class H265Reader implements ElementaryStreamReader {
    public final SeiReader seiReader;

    public H265Reader(SeiReader seiReader) {
        this.seiReader = seiReader;
    }
}
