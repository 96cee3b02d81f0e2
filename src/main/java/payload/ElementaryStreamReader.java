package payload;

/** Reads one elementary stream out of the PES packets a PesReader unwraps. */
public interface ElementaryStreamReader {
}
