/*
 * Holds four final fields assigned once by the constructor; the HDR static info byte array is kept
 * as passed, without copying.
 */
package video;

/** The colour space, range and transfer of a video, and its HDR static info; -1 where unknown. */
public final class ColorInfo {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
