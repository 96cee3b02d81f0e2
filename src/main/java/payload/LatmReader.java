/*
 * Settings of a LATM reader, holding only the stream's language.
 */
package payload;

/** Reads LATM AAC audio. */
public final class LatmReader implements ElementaryStreamReader {
    public final String language;

    public LatmReader(String language) {
        this.language = language;
    }
}
