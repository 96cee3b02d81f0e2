package input;

import java.io.IOException;

/** Input being extracted: peekFully copies the next bytes without consuming them. */
public interface NetworkStatus {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
