/*
 * Lists codecs by index up to getCodecCount. For one codec's capabilities, it answers whether a
 * feature is required, or supported for a MIME type.
 */
package codec;

import android.media.MediaCodecInfo;

/** The device's media codecs and their features. */
public interface CodecList {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    boolean isRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    /** Whether secure decoders are listed under their own names. */
    boolean isEnabled();
}
