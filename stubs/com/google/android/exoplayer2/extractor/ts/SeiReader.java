// Stands in for ExoPlayer's SeiReader: it keeps the closed-caption formats it is to output.
package com.google.android.exoplayer2.extractor.ts;

import java.util.List;

public final class SeiReader {
    public final List<?> closedCaptionFormats;

    public SeiReader(List<?> closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
