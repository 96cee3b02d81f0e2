/*
 * Holds one int and one Object and reads them differently in each method, so the constructor or
 * caller that fills them decides which methods can be used. Depending on what `data` holds, they
 * act as an image-header sniffer, an RTSP track's sample stream, a single-slot reference-counted
 * bitmap cache, a lazily cached codec list, a bounded insertion-ordered key set, a typed
 * map-buffer entry reader, a transport-stream payload reader factory, a pooled stream copier or a
 * variable-length integer reader. A method called while `data` holds a different type fails with a
 * ClassCastException. Methods that touch the cached bitmap reference are synchronized on the
 * instance.
 */
package media.ts;

import app.dispatch.SampleQueue;
import app.dispatch.SampleStream;

import view.ViewCommand;

import app.util.ViewUtils;

import rtsp.RtspPeriod;
import rtsp.RtspTrack;

import app.settings.FormatHolder;
import app.settings.Preconditions;
import app.settings.ViewState;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import cache.CacheKey;

import com.facebook.react.common.mapbuffer.ReadableMapBuffer;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.extractor.ts.SeiReader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import format.DataTypes;
import format.TrackFormat;
import format.TrackFormatBuilder;

import pool.BufferPool;
import pool.BytePool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import input.NetworkStatus;

import section.PassthroughReader;

import payload.AdtsReader;
import payload.ConsentSettings;
import payload.DolbyAudioReader;
import payload.DtsReader;
import payload.H263Reader;
import payload.H265Reader;
import payload.LatmReader;
import payload.MpegAudioReader;
import payload.MpegVideoReader;
import payload.NetworkStateViewHolder;
import payload.PesReader;
import payload.SectionReader;
import payload.ServiceProxy;
import payload.UserDataReader;

import metadata.AttributeSource;
import metadata.Metadata;
import metadata.Tag;

import codec.CodecList;

import bytes.ParsableBytes;
import decoder.InputBuffer;
import enums.EnumOrdinals;
import frames.FrameCache;
import refs.SharedRef;
import text.TextCharsets;

/**
 * The interfaces implemented here are each served by a different subset of methods, all sharing
 * `offset` and `data`.
 */
public final class PayloadReaderHolder implements FrameCache,
        SampleStream,
        ViewCommand,
        CodecList {

    /**
     * Created lazily by decodeStream under the class lock and reused by every later call.
     */
    public static PayloadReaderHolder instance;
    /**
     * An int whose meaning depends on the role: a header length, track index, cache key, sheet
     * state, LRU capacity, flag bits, entry position or running byte count.
     */
    public int offset;
    /**
     * The role-specific object, such as a format checker, period, shared reference, codec array,
     * key set or pool; methods cast it without checks.
     */
    public Object data;

    public PayloadReaderHolder() {
    }

    public PayloadReaderHolder(int n, Object object) {
        this.offset = n;
        this.data = object;
    }

    /**
     * Sniffs the image format from the first `offset` bytes of the stream, using the singleton
     * built by the default branch of the int constructor.
     */
    public static ImageFormat decodeStream(InputStream inputStream) {
        try {
            PayloadReaderHolder checker;
            synchronized (PayloadReaderHolder.class) {
                if (instance == null) {
                    instance = new PayloadReaderHolder(0);
                }
                checker = instance;
            }
            // Fails fast with a NullPointerException on a null stream before any allocation.
            inputStream.getClass();
            int headerSize = checker.offset;
            byte[] bytes = new byte[headerSize];
            Preconditions.checkNotNull(Boolean.TRUE);
            int bytesRead;
            // With mark support, the header is read and the stream is reset, leaving its position
            // unchanged for the real decoder; without it, the header bytes are consumed.
            if (inputStream.markSupported()) {
                try {
                    inputStream.mark(headerSize);
                    // For a stream shorter than the header, bytesRead is smaller than headerSize,
                    // and only that count is passed to determineFormat.
                    bytesRead = ViewUtils.readFully(inputStream, bytes, headerSize);
                } finally {
                    inputStream.reset();
                }
            } else {
                bytesRead = ViewUtils.readFully(inputStream, bytes, headerSize);
            }
            ImageFormat format = ((HeaderFormatChecker) checker.data)
                    .determineFormat(bytes, bytesRead);
            ImageFormat unknownFormat = ImageFormat.UNKNOWN;
            return format == unknownFormat ? unknownFormat : format;
        }
        catch (Throwable throwable) {
            // Any checked exception, including an IOException from reset, propagates unchanged
            // without being declared.
            throw rethrow(throwable);
        }
    }

    @Override
    public void maybeThrowError() {
        try {
            // The period records a failure, and this surfaces it to the player on the next poll.
            RtspMediaSource.RtspPlaybackException error = ((RtspPeriod) this.data).playbackException;
            if (error != null) {
                throw error;
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public synchronized SharedRef acquire() {
        // Hands the caller its own clone, so the holder's reference stays open; null when the slot
        // is empty.
        return SharedRef.cloneOrNull((SharedRef)this.data);
    }

    @Override
    public MediaCodecInfo getCodecInfo(int index) {
        if (this.data == null) {
            // The codec array is fetched once, with `offset` as the MediaCodecList kind, and is
            // shared with getCodecCount.
            this.data = new MediaCodecList(offset).getCodecInfos();
        }
        return ((MediaCodecInfo[])this.data)[index];
    }

    @Override
    public synchronized void clear() {
        this.release();
    }

    @Override
    public void setItem(int n, SharedRef ref) {
    }

    @Override
    public synchronized SharedRef takeRef() {
        // The clone is made before the finally block runs release, so the caller receives an open
        // reference while the holder's own one is closed and the slot cleared.
        try {
            return SharedRef.cloneOrNull((SharedRef)this.data);
        }
        finally {
            this.release();
        }
    }

    @Override
    public boolean isRequired(String s, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(s);
    }

    @Override
    public int getCodecCount() {
        if (this.data == null) {
            this.data = new MediaCodecList(offset).getCodecInfos();
        }
        return ((MediaCodecInfo[])this.data).length;
    }

    @Override
    public synchronized SharedRef getIfMatch(int n) {
        SharedRef ref;
        // `offset` serves as the key of the single cached entry; a different key gives null, not a
        // stale bitmap.
        if (offset == n) {
            ref = SharedRef.cloneOrNull((SharedRef)this.data);
        } else {
            ref = null;
        }
        return ref;
    }

    @Override
    public boolean applyState(View view) {
        ((BottomSheetBehavior)this.data).setState(offset);
        return true;
    }

    @Override
    public synchronized boolean isSet(int n) {
        boolean result;
        // Both the key must match and the stored reference must still be valid.
        if (n == offset && SharedRef.isValid((SharedRef)this.data)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean isSupported(String s, String s2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(s);
    }

    @Override
    public synchronized void replace(int n, SharedRef ref) {
        // The slot is replaced only when either side is null or the bitmaps differ; an equal
        // bitmap keeps the existing reference and the old key.
        if (ref == null || (SharedRef)this.data == null || !((Bitmap)ref.get()).equals(((SharedRef)this.data).get())) {
            // The old reference is closed before the clone is stored, so the holder never owns two
            // references at once.
            SharedRef.closeSafely((SharedRef)this.data);
            this.data = SharedRef.cloneOrNull(ref);
            this.offset = n;
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isReady() {
        RtspPeriod period = (RtspPeriod)this.data;
        // While the period suppresses reads, the track reports not ready regardless of its queue.
        if (!period.readSuppressed) {
            RtspTrack track = (RtspTrack)period.tracks.get(offset);
            if (track.sampleQueue.isReady(track.loadingFinished)) {
                return true;
            }
        }
        return false;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public synchronized void addToLru(CacheKey key) {
        // `offset` is the capacity, 20 when built with constructor code 5; at capacity the first
        // element in iteration order, the oldest insertion, is evicted first.
        if (((LinkedHashSet)this.data).size() == offset) {
            Object oldest = ((LinkedHashSet)this.data).iterator().next();
            ((LinkedHashSet)this.data).remove(oldest);
        }
        ((LinkedHashSet)this.data).remove(key);
        ((LinkedHashSet)this.data).add(key);
    }

    @Override
    public int trySample(long l) {
        RtspPeriod period = (RtspPeriod)this.data;
        if (period.readSuppressed) {
            // Returns the same -3 that readData returns while reads are suppressed.
            return -3;
        }
        else {
            RtspTrack track = (RtspTrack)period.tracks.get(offset);
            SampleQueue sampleQueue = track.sampleQueue;
            // The count of samples up to time `l` is computed first and then skipped, and that
            // count is returned.
            int skipCount = sampleQueue.getSkipCount(l, track.loadingFinished);
            sampleQueue.skip(skipCount);
            return skipCount;
        }
    }

    public void checkType(int n) {
        // The entry's type ordinal, stored two bytes after the key at `offset`, is mapped through
        // this table and compared with the expected code.
        int[] types = EnumOrdinals.values(5);
        int keyOffset = this.offset;
        ReadableMapBuffer readableMapBuffer = (ReadableMapBuffer)this.data;
        int found = types[readableMapBuffer.readUnsignedShort(keyOffset + 2)];
        if (n != found) {
            throw new IllegalStateException("Expected " + DataTypes.nameOf(n) + " for key: " + readableMapBuffer.readUnsignedShort(keyOffset)
                    + " found " + DataTypes.labelOf(found) + " instead.");
        }
    }

    @Override
    public int readData(FormatHolder formatHolder, InputBuffer buffer, int n) {
        RtspPeriod period = (RtspPeriod)this.data;
        if (period.readSuppressed) {
            return -3;
        }
        else {
            RtspTrack track = (RtspTrack)period.tracks.get(offset);
            // `loadingFinished` tells the queue whether the end of input has been reached.
            return track.sampleQueue.read(formatHolder, buffer, n, track.loadingFinished);
        }
    }

    /**
     * Picks a reader for stream type `n`, with `offset` used as flag bits tested by hasFlag and
     * `vector` supplying language, entries and descriptor bytes.
     */
    public ServiceProxy createPayloadReader(int n, ViewState vector) {
        if (n != 2) {
            String string = (String)vector.language;
            // Types 3 and 4 are handled before the switch, both by an MPEG audio reader.
            if (n == 3 || n == 4) {
                return new PesReader(new MpegAudioReader(string));
            }
            switch (n) {
                case 15: {
                    // Flag 2 disables both the type-15 and type-17 readers.
                    if (this.hasFlag(2)) {
                        return null;
                    }
                    return new PesReader(new AdtsReader(false, string));
                }
                case 16: {
                    return new PesReader(new H263Reader(new UserDataReader(this.parseCaptionDescriptors(vector))));
                }
                case 17: {
                    if (this.hasFlag(2)) {
                        return null;
                    }
                    return new PesReader(new LatmReader(string));
                }
                case 21: {
                    return new PesReader(new NetworkStateViewHolder());
                }
                case 27: {
                    // Flag 4 disables type 27; flags 1 and 8 are passed on to the reader.
                    if (this.hasFlag(4)) {
                        return null;
                    }
                    return new PesReader(new ConsentSettings(new SeiReader(this.parseCaptionDescriptors(vector)), this.hasFlag(1), this.hasFlag(8)));
                }
                case 36: {
                    return new PesReader(new H265Reader(new SeiReader(this.parseCaptionDescriptors(vector))));
                }
                case 89: {
                    return new PesReader(new NetworkStateViewHolder((List)vector.entries));
                }
                case 128: {
                    // Breaking out of the switch reaches the final return, so type 128 gets the
                    // same MPEG video reader as type 2.
                    break;
                }
                case 129:
                case 135: {
                    return new PesReader(new DolbyAudioReader(string, 0));
                }
                case 130: {
                    // Unlike the other flags, flag 64 enables a reader: type 130 yields a reader
                    // only when it is set.
                    if (!this.hasFlag(64)) {
                        return null;
                    }
                    return new PesReader(new DtsReader(string));
                }
                case 134: {
                    // Flag 16 disables the SCTE-35 section reader.
                    if (this.hasFlag(16)) {
                        return null;
                    }
                    return new SectionReader(new PassthroughReader("application/x-scte35", 28));
                }
                case 138: {
                    return new PesReader(new DtsReader(string));
                }
                case 172: {
                    return new PesReader(new DolbyAudioReader(string, 1));
                }
                case 257: {
                    return new SectionReader(new PassthroughReader("application/vnd.dvb.ait", 28));
                }
                default: {
                    return null;
                }
            }
        }
        return new PesReader(new MpegVideoReader(new UserDataReader(this.parseCaptionDescriptors(vector))));
    }

    public Metadata toMetadata() {
        Map map = ((AttributeSource)this.data).attributes();
        Tag tag = new Tag(offset);
        Metadata metadata = new Metadata();
        if (map.isEmpty()) {
            metadata.attributes = map;
            metadata.tag = tag;
            return metadata;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Setting `offset` to -1 makes later getIfMatch and isSet calls with ordinary keys miss.
     */
    public synchronized void release() {
        SharedRef.closeSafely((SharedRef)this.data);
        this.data = null;
        this.offset = -1;
    }

    public double getDouble() {
        checkType(3);
        // Numeric and string values sit four bytes after the entry start, after the key and type
        // fields.
        return ((ReadableMapBuffer)this.data).mBuffer.getDouble(offset + 4);
    }

    public boolean hasFlag(int n) {
        // True if any bit of `n` is set in `offset`; for example, offset 0x22 has flags 2 and 32.
        return (n & offset) != 0;
    }

    public void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        BufferPool pool = (BytePool)this.data;
        int size = this.offset;
        // The pooled array is filled at most `size` bytes per read, and the finally block returns
        // it to the pool even when a read or write throws.
        byte[] buffer = (byte[])pool.get(size);
        try {
            int n;
            while ((n = inputStream.read(buffer, 0, size)) != -1) {
                outputStream.write(buffer, 0, n);
            }
        }
        finally {
            pool.release(buffer);
        }
    }

    public int getInt() {
        this.checkType(2);
        return ((ReadableMapBuffer)this.data).mBuffer.getInt(this.offset + 4);
    }

    public String getString() {
        this.checkType(4);
        return ((ReadableMapBuffer) this.data).readStringValue(this.offset + 4);
    }

    // The leading zero bits of the first byte give the number of bytes that follow.
    public long readVarint(NetworkStatus networkStatus) throws IOException {
        ParsableBytes scratch = (ParsableBytes) this.data;
        byte[] bytes = (byte[])scratch.data;
        int index = 0;
        // Only the first byte is fetched at first, to learn the length.
        networkStatus.peekFully(bytes, 0, 1, false);
        int n = ((byte[])scratch.data)[0] & 255;
        if (n == 0) {
            // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and `offset` is
            // left unchanged.
            return Long.MIN_VALUE;
        }
        int n2 = 0;
        int n3 = 128;
        // Example: first byte 0x41 stops with n2 = 1 and n3 = 64, so n4 = 0x41 & ~64 = 1.
        while ((n & n3) == 0) {
            ++n2;
            n3 >>= 1;
        }
        int n4 = n & ~n3;
        networkStatus.peekFully(((byte[])scratch.data), 1, n2, false);
        while (index < n2) {
            byte[] data = (byte[])scratch.data;
            ++index;
            // Continuing the example, a following byte 0x23 gives 0x23 + (1 << 8) = 291; the
            // 8-byte scratch from constructor code 11 fits a first byte plus up to seven more.
            n4 = (data[index] & 255) + (n4 << 8);
        }
        // `offset` accumulates the total bytes consumed across calls, here 2.
        offset = n2 + 1 + offset;
        return n4;
    }

    /**
     * Same effect as the (int, Object) constructor, with the arguments in the other order.
     */
    public PayloadReaderHolder(Object object, int n) {
        this.data = object;
        this.offset = n;
    }

    /**
     * Code 5 builds a 20-key LRU set, code 11 an 8-byte scratch buffer with `offset` left at 0 for
     * readVarint, and any other code the header format checker with its header size.
     */
    public PayloadReaderHolder(int n) {
        switch (n) {
            case 5: {
                this.data = new LinkedHashSet(20);
                this.offset = 20;
                break;
            }
            case 11: {
                this.data = new ParsableBytes(8);
                break;
            }
            default: {
                HeaderFormatChecker checker = new HeaderFormatChecker();
                this.data = checker;
                this.offset = checker.headerSize;
                break;
            }
        }
    }

    public List parseCaptionDescriptors(ViewState vector) {
        // Flag 32 returns the list held in `data` as it is, skipping descriptor parsing.
        boolean keepDefaults = this.hasFlag(32);
        List list = (List)this.data;
        if (keepDefaults) {
            return list;
        }
        ParsableBytes parser = new ParsableBytes((byte[])vector.descriptorBytes);
        while (parser.bytesLeft() > 0) {
            int tag = parser.readUnsignedByte();
            int length = parser.readUnsignedByte();
            // Computing the end of each descriptor up front lets setPosition skip unknown tags and
            // any unread bytes of tag 134.
            int nextPosition = parser.position + length;
            if (tag == 134) {
                ArrayList arrayList = new ArrayList<>();
                // Only the low five bits of the count byte are used, so at most 31 services are
                // read.
                int count = parser.readUnsignedByte() & 31;
                for (int index = 0; index < count; ++index) {
                    String language = parser.readString(3, TextCharsets.DEFAULT);
                    int flags = parser.readUnsignedByte();
                    // Bit 7 selects CEA-708 with the channel in the low six bits; for example,
                    // flags 0x83 gives channel 3, while a clear bit gives CEA-608 on channel 1.
                    boolean isDigital = (flags & 128) != 0;
                    int channel;
                    String string;
                    if (isDigital) {
                        channel = flags & 63;
                        string = "application/cea-708";
                    } else {
                        string = "application/cea-608";
                        channel = 1;
                    }
                    byte by2 = (byte)parser.readUnsignedByte();
                    parser.skipBytes(1);
                    // For digital services, bit 6 of the next byte becomes a one-byte
                    // initialization value of 1 or 0.
                    List initializationData = isDigital
                            ? Collections.singletonList((by2 & 64) != 0 ? new byte[]{1} : new byte[]{0})
                            : null;
                    TrackFormatBuilder builder = new TrackFormatBuilder();
                    builder.sampleMimeType = string;
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = initializationData;
                    arrayList.add(new TrackFormat(builder));
                }
                // Each tag-134 descriptor replaces the list, so the last one found wins.
                list = arrayList;
            }
            parser.setPosition(nextPosition);
        }
        return list;
    }
}
