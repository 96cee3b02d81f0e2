/*
 * An immutable description of one media track, copied field by field from a FormatBuilder. Unset
 * numbers keep the builder's markers, -1 or Long.MAX_VALUE for subsampleOffsetUs. Readers must
 * test for these markers rather than treat them as real values.
 */
package media;

import app.dispatch3.TaggedDispatcher;
import drm.DrmData;
import metadata.Metadata;
import video.ColorInfo;

import java.util.List;

/** The format of a media track. */
public final class Format implements Bundleable {
    /**
     * A shared static dispatcher made with the number 18. The other Bundleable types here use 20,
     * 21, 23 and 25, so each has its own number.
     */
    public static final TaggedDispatcher BUNDLER = new TaggedDispatcher(18);
    /** The values of a format with nothing set. */
    public static final Format defaults = new Format(new FormatBuilder());

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initData;
    public final DrmData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ColorInfo colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;

    /**
     * Copies every value from b; defaults, built from an untouched builder, thus holds only the
     * initial markers. The initData list, the projectionData array, metadata and the other objects
     * are shared references, so later changes to their contents show in this Format.
     */
    public Format(FormatBuilder b) {
        id = b.id;
        label = b.label;
        language = b.language;
        selectionFlags = b.selectionFlags;
        roleFlags = b.roleFlags;
        averageBitrate = b.averageBitrate;
        peakBitrate = b.peakBitrate;
        codecs = b.codecs;
        metadata = b.metadata;
        containerMimeType = b.containerMimeType;
        sampleMimeType = b.sampleMimeType;
        maxInputSize = b.maxInputSize;
        initData = b.initData;
        drmInitData = b.drmInitData;
        subsampleOffsetUs = b.subsampleOffsetUs;
        width = b.width;
        height = b.height;
        frameRate = b.frameRate;
        rotationDegrees = b.rotationDegrees;
        pixelRatio = b.pixelRatio;
        projectionData = b.projectionData;
        stereoMode = b.stereoMode;
        colorInfo = b.colorInfo;
        channelCount = b.channelCount;
        sampleRate = b.sampleRate;
        pcmEncoding = b.pcmEncoding;
        encoderDelay = b.encoderDelay;
        encoderPadding = b.encoderPadding;
        accessibilityChannel = b.accessibilityChannel;
        cryptoType = b.cryptoType;
    }
}
