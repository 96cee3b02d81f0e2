// Stands in for React Native's ReadableMapBuffer: a map written into a little-endian buffer g as
// entries of y bytes (key and type as unsigned shorts, then the value); v reads an unsigned short,
// r the string whose position is stored at a position (its length, then its UTF-8 bytes).
package com.facebook.react.common.mapbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ReadableMapBuffer {
    public static final int y = 12;
    public final ByteBuffer g;

    public ReadableMapBuffer(ByteBuffer buffer) {
        g = buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public int v(int position) {
        return g.getShort(position) & 0xFFFF;
    }

    public String r(int position) {
        int start = g.getInt(position);
        byte[] bytes = new byte[g.getInt(start)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = g.get(start + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
