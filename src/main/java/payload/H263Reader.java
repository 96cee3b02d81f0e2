/*
 * Holds the UserDataReader that this video stream's caption user data is handed to.
 */
package payload;

/** Reads H.263 video and its captions. */
public final class H263Reader implements ElementaryStreamReader {
    public final UserDataReader userDataReader;

    public H263Reader(UserDataReader userDataReader) {
        this.userDataReader = userDataReader;
    }
}
