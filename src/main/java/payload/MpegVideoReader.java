/*
 * Holds the UserDataReader that this video stream's caption user data goes to.
 */
package payload;

/** Reads MPEG-2 video and its captions. */
public final class MpegVideoReader implements ElementaryStreamReader {
    public final UserDataReader userDataReader;

    public MpegVideoReader(UserDataReader userDataReader) {
        this.userDataReader = userDataReader;
    }
}
