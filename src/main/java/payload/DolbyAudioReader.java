/*
 * Settings of a Dolby audio reader: the stream language and an int kind that selects the variant.
 */
package payload;

/** Reads Dolby audio: kind 0 AC-3, kind 1 AC-4. */
public final class DolbyAudioReader implements ElementaryStreamReader {
    public final String language;
    public final int kind;

    public DolbyAudioReader(String language, int kind) {
        this.language = language;
        this.kind = kind;
    }
}
