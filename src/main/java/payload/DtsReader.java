/*
 * Settings of a DTS reader, holding only the stream's language.
 */
package payload;

/** Reads DTS audio. */
public final class DtsReader implements ElementaryStreamReader {
    public final String language;

    public DtsReader(String language) {
        this.language = language;
    }
}
