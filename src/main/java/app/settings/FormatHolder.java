/*
 * Holds one public, mutable format field that a read overwrites.
 */
package app.settings;

import media.Format;

/** Receives the format a sample stream reads. */
public final class FormatHolder {
    public Format format;
}
