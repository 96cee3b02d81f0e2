/*
 * PayloadReaderHolder is one class with many constructors, and each makes it act as a different
 * object. These include a track's sample stream, a frame cache, a codec list, a bottom-sheet state
 * setter, an LRU, a map-buffer entry, a transport-stream reader factory, a metadata builder, a
 * pooled copier and a varint reader. The fields wire a sample queue into a period's only track so
 * that s reads that queue, with h and b receiving the format and the sample. r and es build a
 * reader for a stream type under the given flags, and es unwraps the elementary reader inside a
 * PES reader.
 */
package media.ts

import android.graphics.Bitmap
import android.media.MediaCodecList
import android.media.MediaFormat
import android.view.View
import app.dispatch.SampleQueue
import app.settings.FormatHolder
import app.settings.ViewState
import cache.CacheKey
import com.facebook.react.common.mapbuffer.ReadableMapBuffer
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource.RtspPlaybackException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import decoder.InputBuffer
import format.TrackFormat
import input.NetworkStatus
import media.Format
import metadata.AttributeSource
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import payload.*
import pool.BytePool
import refs.SharedRef
import rtsp.RtspPeriod
import rtsp.RtspTrack
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class PayloadReaderHolderTest {
    private val q = SampleQueue()
    /**
     * Track 0 of the period, which s reads, is backed by q.
     */
    private val p = RtspPeriod().apply { tracks.add(RtspTrack(q)) }
    private val s = PayloadReaderHolder(0, p)
    private val h = FormatHolder()
    private val b = InputBuffer()
    private fun r(t: Int, flags: Int = 0) =
        PayloadReaderHolder(flags, emptyList<Any>()).createPayloadReader(t, ViewState("eng", listOf("dvb"), ByteArray(0)))
    private fun es(t: Int, flags: Int = 0) = (r(t, flags) as PesReader).reader

    @Test fun decodeStream() {
        val png = ByteArrayInputStream(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0))
        assertEquals(ImageFormat.PNG, PayloadReaderHolder.decodeStream(png))
        // The first byte can still be read, so detection does not consume the stream.
        assertEquals(0x89, png.read())
        assertThrows(NullPointerException::class.java) { PayloadReaderHolder.decodeStream(null) }
    }

    @Test fun sampleStream_read() {
        q.format(Format.defaults)
        for (t in 1..3) q.sample(t * 10L, byteArrayOf())
        // The first read delivers the format, signalled by -5.
        assertEquals(-5, s.readData(h, b, 0))
        assertSame(Format.defaults, h.format)
        // The next read returns -4 with the first sample, at 10.
        assertEquals(-4, s.readData(h, b, 0))
        assertEquals(10L, b.timeUs)
        // Skipping to 99 passes one sample, the one at 20, so the next read gets 30.
        assertEquals(1, s.trySample(99))
        s.readData(h, b, 0)
        assertEquals(30L, b.timeUs)
        p.readSuppressed = true
        // With reads suppressed, -3 is returned and nothing is read; skipping also returns -3.
        assertEquals(-3, s.readData(h, b, 0))
        assertEquals(-3, s.trySample(0))
    }

    @Test fun sampleStream_status() {
        assertFalse(s.isReady)
        q.sample(0, byteArrayOf())
        // The stream is ready once the queue holds a sample, unless reads are suppressed.
        assertTrue(s.isReady)
        p.readSuppressed = true
        assertFalse(s.isReady)
        // With no playback error set, this returns without throwing.
        s.maybeThrowError()
        p.playbackException = RtspPlaybackException("lost")
        assertThrows(RtspPlaybackException::class.java) { s.maybeThrowError() }
    }

    @Test fun frameCache() {
        val c = PayloadReaderHolder()
        val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // The cache keeps its own reference: use closes the caller's reference afterwards, yet
        // entry 3 stays readable.
        SharedRef(bmp).use { c.replace(3, it) }
        c.replace(4, SharedRef(bmp))
        assertTrue(c.isSet(3))
        assertFalse(c.isSet(4))
        // getIfMatch returns null for an index the cache does not hold.
        assertNull(c.getIfMatch(4))
        assertSame(bmp, c.getIfMatch(3).get())
        // takeRef hands the reference over and leaves the cache empty, so acquire finds nothing.
        val taken = c.takeRef()
        assertFalse(c.isSet(3))
        assertNull(c.acquire())
        assertSame(bmp, taken.get())
        // The taken reference still holds the bitmap, so the bitmap is not recycled.
        assertFalse(bmp.isRecycled)
    }

    @Test fun codecList() {
        val format = MediaFormat.createAudioFormat("audio/raw", 1, 1).apply { setFeatureEnabled("tunneled-playback", true) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                .setRequiredFeatures(arrayOf("tunneled-playback")).build()).build())
        // Reads the codec list registered above through the shadow.
        val l = PayloadReaderHolder(MediaCodecList.ALL_CODECS, null)
        assertEquals(1, l.codecCount)
        val caps = l.getCodecInfo(0).getCapabilitiesForType("audio/raw")
        // The feature registered as required is reported as required, and one never registered is
        // not supported.
        assertTrue(l.isRequired("tunneled-playback", caps))
        assertFalse(l.isSupported("secure-playback", "audio/raw", caps))
        assertTrue(l.isEnabled)
    }

    @Test fun applyState() {
        val sheet = BottomSheetBehavior<View>()
        assertTrue(PayloadReaderHolder(3, sheet).applyState(View(RuntimeEnvironment.getApplication())))
        // State 3 is passed on to the sheet, and the call reports success.
        assertEquals(3, sheet.state)
    }

    @Test fun addToLru() {
        val l = PayloadReaderHolder(5)
        val keys = (0..19).map { CacheKey("$it") }
        keys.forEach { l.addToLru(it) }
        l.addToLru(CacheKey("1"))
        // Re-adding key 1 moves it to the newest end, and key 0, the oldest, is gone; keys 2 to 19
        // remain, followed by 1.
        assertEquals(keys.drop(2) + keys[1], (l.data as Set<*>).toList())
    }

    @Test fun mapBuffer() {
        // Three 12-byte entries sit at offsets 0, 12 and 24, each holding a short key, a short
        // type and a value. The string entry's value points to its length and bytes at 36.
        val m = ReadableMapBuffer(ByteBuffer.allocate(48).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putShort(0, 7).putShort(2, 1).putInt(4, 42)
            .putShort(12, 8).putShort(14, 3).putInt(16, 36).putInt(36, 2).put(40, 104).put(41, 105)
            .putShort(24, 9).putShort(26, 2).putDouble(28, 1.5))
        // The offset passed in selects which entry is read.
        assertEquals(42, PayloadReaderHolder(0, m).int)
        assertEquals("hi", PayloadReaderHolder(12, m).string)
        assertEquals(1.5, PayloadReaderHolder(24, m).double, 0.0)
        val e = assertThrows(IllegalStateException::class.java) { PayloadReaderHolder(0, m).double }
        // Reading an entry as the wrong type throws, and the message names the key and both types.
        assertEquals("Expected DOUBLE for key: 7 found INT instead.", e.message)
    }

    @Test fun createPayloadReader() {
        // Each stream type in the list maps, in order, to the reader named at the same place, with
        // the Reader suffix removed.
        assertEquals("MpegVideo MpegVideo MpegAudio MpegAudio Adts H263 Latm NetworkStateViewHolder ConsentSettings H265 " +
            "NetworkStateViewHolder DolbyAudio DolbyAudio DolbyAudio Dts",
            listOf(2, 128, 3, 4, 15, 16, 17, 21, 27, 36, 89, 129, 135, 172, 138)
                .joinToString(" ") { es(it).javaClass.simpleName.removeSuffix("Reader") })
        // The language and subtitle entries from the descriptor data reach the readers.
        assertEquals("eng", (es(3) as MpegAudioReader).language)
        assertEquals(listOf("dvb"), (es(89) as NetworkStateViewHolder).subtitleEntries)
        assertEquals(1, (es(172) as DolbyAudioReader).kind)
        // Some stream types get a section reader instead of a PES reader.
        assertEquals("application/x-scte35", (r(134) as SectionReader).reader.mimeType)
        assertEquals("application/vnd.dvb.ait", (r(257) as SectionReader).reader.mimeType)
        // An unlisted type gives no reader.
        assertNull(r(1))
    }

    @Test fun createPayloadReader_flags() {
        // Each pair is a stream type and a flag set under which no reader is made.
        listOf(15 to 2, 17 to 2, 27 to 4, 134 to 16, 130 to 0).forEach { assertNull(r(it.first, it.second)) }
        // Type 130 gets a reader when flag 64 is set.
        assertTrue(es(130, 64) is DtsReader)
        // Flags 9 combine bits 1 and 8, which turns on both options.
        assertTrue((es(27, 9) as ConsentSettings).run { allowNonIdrKeyframes && detectAccessUnits })
    }

    @Test fun parseCaptionDescriptors() {
        val d = byteArrayOf(5, 1, 0, -122, 13, -30) + "eng".toByteArray() + byteArrayOf(-123, 64, 0) +
            "fra".toByteArray() + byteArrayOf(0, 0, 0)
        // Without flags the descriptors yield one CEA-708 track and one CEA-608 track, and the 608
        // track carries no initialization data.
        val f = PayloadReaderHolder(0, emptyList<Any>()).parseCaptionDescriptors(ViewState(null, null, d))
        assertEquals(listOf("application/cea-708 eng 5 1", "application/cea-608 fra 1 null"), f.map {
            (it as TrackFormat).run { "$sampleMimeType $language $accessibilityChannel ${(initializationData?.get(0) as ByteArray?)?.get(0)}" }
        })
        val kept = listOf("x")
        // With flag 32, the list given to the constructor comes back as the same instance.
        assertSame(kept, PayloadReaderHolder(32, kept).parseCaptionDescriptors(ViewState(null, null, d)))
    }

    @Test fun toMetadata() {
        // The tag id comes from the constructor.
        val m = PayloadReaderHolder(7, AttributeSource { emptyMap<Any, Any>() }).toMetadata()
        assertEquals(7, m.tag.id)
        assertEquals(emptyMap<Any, Any>(), m.attributes)
        // Non-empty attributes are rejected.
        assertThrows(IllegalArgumentException::class.java) {
            PayloadReaderHolder(7, AttributeSource { mapOf(1 to 2) }).toMetadata()
        }
    }

    @Test fun copyStream() {
        val pool = BytePool()
        val buffer = pool.get(4)
        pool.release(buffer)
        val out = ByteArrayOutputStream()
        // Eleven bytes pass through a 4-byte buffer in three chunks.
        PayloadReaderHolder(pool, 4).copyStream(ByteArrayInputStream("hello world".toByteArray()), out)
        assertEquals("hello world", out.toString())
        // The pooled buffer is borrowed for the copy and then released, so the same array comes
        // back.
        assertSame(buffer, pool.get(4))
    }

    @Test fun readVarint() {
        val src = byteArrayOf(-127, 64, 2, 0)
        var pos = 0
        // Copies n bytes from src at pos into the target, advances pos and reports success.
        val input = NetworkStatus { t, o, n, _ -> src.copyInto(t, o, pos, pos + n); pos += n; true }
        val v = PayloadReaderHolder(11)
        assertEquals(1L, v.readVarint(input))
        assertEquals(2L, v.readVarint(input))
        // The first two values used three bytes in all, as offset shows.
        assertEquals(3, v.offset)
        // The last byte yields Long.MIN_VALUE and leaves offset at 3, so a failed read does not
        // advance it.
        assertEquals(Long.MIN_VALUE, v.readVarint(input))
        assertEquals(3, v.offset)
    }
}
