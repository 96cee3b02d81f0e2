/*
 * Stores samples as parallel lists of timestamps and data and reads them forward from readIndex. A
 * format change is handed out before the next sample, detected by comparing format with
 * readFormat. Every method locks on the queue, so writer and reader calls never overlap.
 */
package app.dispatch;

import app.settings.FormatHolder;
import decoder.InputBuffer;
import java.util.ArrayList;
import java.util.List;
import media.Format;

/** The samples a track's loader queued, with their format, read in order by a SampleStream. */
public final class SampleQueue {
    private final List<Long> times = new ArrayList<>();
    private final List<byte[]> samples = new ArrayList<>();
    private Format format;
    private Format readFormat;
    /**
     * Samples before this index have been read or skipped, but they stay in the lists.
     */
    private int readIndex;

    /** Sets the track's format; the next read hands it out before any sample. */
    public synchronized void format(Format format) {
        this.format = format;
    }

    public synchronized void sample(long timeUs, byte[] data) {
        times.add(timeUs);
        samples.add(data);
    }

    public synchronized boolean isReady(boolean loadingFinished) {
        // Without flag 2, read returns -3 exactly when this is false.
        return loadingFinished || readIndex < times.size() || format != readFormat;
    }

    /**
     * The number of unread samples before timeUs. Until loading has finished the last queued
     * sample is never counted, so something is left to read.
     */
    public synchronized int getSkipCount(long timeUs, boolean loadingFinished) {
        int count = 0;
        // Expects timestamps to rise from readIndex on. With times [10, 20, 30] and readIndex 0,
        // timeUs 25 gives 2. timeUs 40 gives 3, which the next step cuts to 2 while loading
        // continues.
        while (readIndex + count < times.size() && times.get(readIndex + count) < timeUs) {
            count++;
        }
        if (!loadingFinished && count > 0 && readIndex + count == times.size()) {
            count--;
        }
        return count;
    }

    public synchronized void skip(int count) {
        // A count from getSkipCount, with no read in between, stays within range.
        if (count < 0 || readIndex + count > times.size()) {
            throw new IllegalArgumentException();
        }
        readIndex += count;
    }

    /** Flag 2 asks for the format again. At the end of a finished queue the buffer is marked end of stream. */
    public synchronized int read(FormatHolder holder, InputBuffer buffer, int flags, boolean loadingFinished) {
        if (format != null && ((flags & 2) != 0 || format != readFormat)) {
            // Marks the format as delivered so the next read moves on to samples; flag 2 sends it
            // again anyway.
            holder.format = readFormat = format;
            return -5;
        }
        if (readIndex == times.size()) {
            if (!loadingFinished) {
                // Nothing to read yet; more samples may still arrive.
                return -3;
            }
            buffer.endOfStream = true;
            return -4;
        }
        buffer.timeUs = times.get(readIndex);
        // The post-increment hands out the current sample and advances, so each sample is read
        // only once.
        buffer.data = samples.get(readIndex++);
        return -4;
    }
}
