package format;

import java.util.List;

/** The format of a track found in a stream's descriptors. */
public final class TrackFormat {
    public final String sampleMimeType;
    public final String language;
    public final int accessibilityChannel;
    public final List<?> initializationData;

    public TrackFormat(TrackFormatBuilder builder) {
        sampleMimeType = builder.sampleMimeType;
        language = builder.language;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData;
    }
}
