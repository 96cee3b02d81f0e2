// Stand-in for ExoPlayer's ExoTimeoutException (ExoPlayer ships as AARs): an operation of the
// player that did not finish in time.
package com.google.android.exoplayer2;

public final class ExoTimeoutException extends RuntimeException {
    public ExoTimeoutException(String message) {
        super(message);
    }
}
