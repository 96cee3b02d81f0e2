/*
 * Elementary stream reader whose only state is an optional list of subtitle entries, fixed at
 * construction.
 */
package payload;

import java.util.List;

/** Reads ID3 metadata, or DVB subtitles when built with the stream's subtitle entries. */
public final class NetworkStateViewHolder implements ElementaryStreamReader {
    public final List<?> subtitleEntries;

    public NetworkStateViewHolder() {
        // With no entries, subtitleEntries stays null, which selects the form without subtitles.
        this(null);
    }

    public NetworkStateViewHolder(List<?> subtitleEntries) {
        this.subtitleEntries = subtitleEntries;
    }
}
