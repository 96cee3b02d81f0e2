/*
 * Settings of an MPEG audio reader, holding only the stream's language.
 */
package payload;

/** Reads MPEG audio (layers I to III). */
public final class MpegAudioReader implements ElementaryStreamReader {
    public final String language;

    public MpegAudioReader(String language) {
        this.language = language;
    }
}
