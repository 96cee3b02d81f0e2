package payload;

import com.google.android.gms.internal.measurement.N1_2;

/** Reads H.264 video and its SEI captions. */
public final class ConsentSettings implements ElementaryStreamReader {
    public final N1_2 seiReader;
    public final boolean allowNonIdrKeyframes;
    public final boolean detectAccessUnits;

    public ConsentSettings(N1_2 seiReader, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
        this.seiReader = seiReader;
        this.allowNonIdrKeyframes = allowNonIdrKeyframes;
        this.detectAccessUnits = detectAccessUnits;
    }
}
