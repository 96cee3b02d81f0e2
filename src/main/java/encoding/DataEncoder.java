/*
 * Serializes an untyped message onto an output stream, letting write failures surface as
 * IOException.
 */
package encoding;

import java.io.IOException;
import java.io.OutputStream;

/** Writes a message to a stream in its wire form. */
public interface DataEncoder {
    void writeTo(Object message, OutputStream out) throws IOException;
}
