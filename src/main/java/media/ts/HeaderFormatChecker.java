/*
 * Identifies an image format by comparing a file's first bytes with known signatures in a fixed
 * order. It returns UNKNOWN when none match. Every check goes through matches, which first
 * confirms that length covers the signature, so a short header gives false instead of reading past
 * the valid bytes.
 */
package media.ts;

import java.nio.charset.StandardCharsets;

/** Tells an image's format from the first bytes of its file. */
public final class HeaderFormatChecker {
    /**
     * Each signature string holds only characters below 256, so ISO-8859-1 turns each character
     * into exactly one byte.
     */
    private static final byte[] JPEG = magic("\u00ff\u00d8\u00ff");
    private static final byte[] PNG = magic("\u0089PNG\r\n\u001a\n");
    private static final byte[] GIF87 = magic("GIF87a");
    private static final byte[] GIF89 = magic("GIF89a");
    private static final byte[] BMP = magic("BM");
    private static final byte[] RIFF = magic("RIFF");
    private static final byte[] WEBP = magic("WEBP");

    /** The number of leading bytes that tell every format apart (RIFF, size, WEBP). */
    public final int headerSize = 12;

    public ImageFormat determineFormat(byte[] header, int length) {
        if (matches(header, length, 0, JPEG)) {
            return ImageFormat.JPEG;
        }
        if (matches(header, length, 0, PNG)) {
            return ImageFormat.PNG;
        }
        if (matches(header, length, 0, GIF87) || matches(header, length, 0, GIF89)) {
            return ImageFormat.GIF;
        }
        if (matches(header, length, 0, BMP)) {
            return ImageFormat.BMP;
        }
        // Both checks must pass: one signature at 0 and the other at offset 8. Bytes 4 to 7 are
        // not checked.
        if (matches(header, length, 0, RIFF) && matches(header, length, 8, WEBP)) {
            return ImageFormat.WEBP;
        }
        return ImageFormat.UNKNOWN;
    }

    private static boolean matches(byte[] header, int length, int at, byte[] magic) {
        // A header of length 11 fails a 4-byte check at 8 (8 + 4 = 12) before any array read.
        // length, not header.length, limits the reads, so header must hold at least length bytes.
        if (length < at + magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if (header[at + i] != magic[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] magic(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
