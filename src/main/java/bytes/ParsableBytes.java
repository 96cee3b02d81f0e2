/*
 * Reads forward through a fixed array. setPosition and skipBytes reject any position outside 0 to
 * the array length. The read methods do no checks of their own and leave bounds to the array
 * access.
 */
package bytes;

import java.nio.charset.Charset;

/** A byte array read from a position that moves on with each read. */
public final class ParsableBytes {
    public final byte[] data;
    public int position;

    public ParsableBytes(int size) {
        this(new byte[size]);
    }

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns a negative byte into its unsigned value, for example -1 into
        // 255.
        return data[position++] & 0xFF;
    }

    public String readString(int length, Charset charset) {
        String s = new String(data, position, length, charset);
        position += length;
        return s;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void setPosition(int position) {
        // The position may equal the length, which means no bytes are left; for a size of 4,
        // positions 0 to 4 are accepted.
        if (position < 0 || position > data.length) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }
}
