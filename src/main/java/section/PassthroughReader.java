/*
 * Immutable settings for passing sections through: the sample MIME type and an int kind.
 */
package section;

/** Hands whole sections of a transport stream on as samples of one MIME type. */
public final class PassthroughReader {
    public final String mimeType;
    public final int kind;

    public PassthroughReader(String mimeType, int kind) {
        this.mimeType = mimeType;
        this.kind = kind;
    }
}
