/*
 * A ServiceProxy that wraps one ElementaryStreamReader, given at construction and never replaced.
 */
package payload;

/** Unwraps PES packets and passes their payload to an elementary stream reader. */
public final class PesReader implements ServiceProxy {
    public final ElementaryStreamReader reader;

    public PesReader(ElementaryStreamReader reader) {
        this.reader = reader;
    }
}
