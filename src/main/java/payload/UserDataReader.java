/*
 * Elementary stream reader that holds the closed caption formats to expect in user data, as an
 * untyped list.
 */
package payload;

import java.util.List;

/** Reads the closed captions carried in a video stream's user data. */
public final class UserDataReader implements ElementaryStreamReader {
    public final List<?> closedCaptionFormats;

    public UserDataReader(List<?> closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
