package format;

import java.util.List;

/** The fields of a TrackFormat, set one by one. */
public final class TrackFormatBuilder {
    public String sampleMimeType;
    public String language;
    public int accessibilityChannel;
    public List<?> initializationData;
}
