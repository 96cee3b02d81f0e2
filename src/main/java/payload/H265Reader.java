package payload;

import com.google.android.gms.internal.measurement.N1_2;

/** Reads H.265 video and its SEI captions. */
public final class H265Reader implements ElementaryStreamReader {
    public final N1_2 seiReader;

    public H265Reader(N1_2 seiReader) {
        this.seiReader = seiReader;
    }
}
