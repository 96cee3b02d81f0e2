/*
 * Settings of an ADTS reader: whether ID3 is exposed, and the stream's language, both fixed at
 * construction.
 */
package payload;

/** Reads ADTS AAC audio. */
public final class AdtsReader implements ElementaryStreamReader {
    public final boolean exposeId3;
    public final String language;

    public AdtsReader(boolean exposeId3, String language) {
        this.exposeId3 = exposeId3;
        this.language = language;
    }
}
