// Stands in for the SEI reader that an app library ships under this shrunk name: it keeps the
// closed-caption formats it is to output.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class N1_2 {
    public final List<?> closedCaptionFormats;

    public N1_2(List<?> closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
