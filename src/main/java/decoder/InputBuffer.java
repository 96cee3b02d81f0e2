/*
 * Mutable holder for one sample's bytes, timestamp and end flag.
 */
package decoder;

/** A sample read for a decoder: its data and time, or the end of the stream. */
public final class InputBuffer {
    public byte[] data;
    public long timeUs;
    public boolean endOfStream;
}
