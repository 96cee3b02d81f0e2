// Stands in for React Native's ReadableMapBuffer: a map written into a little-endian buffer mBuffer
// as entries of BUCKET_SIZE bytes (key and type as unsigned shorts, then the value);
// readUnsignedShort reads an unsigned short, readStringValue the string whose position is stored at
// a position (its length, then its UTF-8 bytes).
package com.facebook.react.common.mapbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ReadableMapBuffer {
    public static final int BUCKET_SIZE = 12;
    public final ByteBuffer mBuffer;

    public ReadableMapBuffer(ByteBuffer buffer) {
        mBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public int readUnsignedShort(int position) {
        return mBuffer.getShort(position) & 0xFFFF;
    }

    public String readStringValue(int position) {
        // The stored int is used as an absolute position here; React Native adds it to the dynamic
        // data's start.
        int start = mBuffer.getInt(position);
        byte[] bytes = new byte[mBuffer.getInt(start)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = mBuffer.get(start + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
