/*
 * The contract a renderer reads against: check readiness, surface a load error, read one format or
 * buffer, and skip ahead by time.
 */
package app.dispatch;

import app.settings.FormatHolder;
import decoder.InputBuffer;
import java.io.IOException;

/** One track's samples as a renderer reads them: -5 format read, -4 buffer read, -3 nothing read. */
public interface SampleStream {
    boolean isReady();

    void maybeThrowError() throws IOException;

    int readData(FormatHolder formatHolder, InputBuffer buffer, int flags);

    /** Skips the samples before timeUs and returns how many were skipped. */
    int trySample(long timeUs);
}
