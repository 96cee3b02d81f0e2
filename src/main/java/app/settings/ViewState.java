/*
 * One stream's language, subtitle entries and raw descriptor bytes, set once by the constructor;
 * the list and the array are kept as passed, not copied.
 */
package app.settings;

import java.util.List;

/** What a transport stream's program map says of one elementary stream. */
public final class ViewState {
    public final String language;
    /** The DVB subtitle entries of the stream. */
    public final List<?> entries;
    /** The stream's descriptors: tag, length, body, one after another. */
    public final byte[] descriptorBytes;

    public ViewState(String language, List<?> entries, byte[] descriptorBytes) {
        this.language = language;
        this.entries = entries;
        this.descriptorBytes = descriptorBytes;
    }
}
