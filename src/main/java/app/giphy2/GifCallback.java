package app.giphy2;

/** What a GifView tells about its loads (GifLoadListener hands a failure on to it). */
public interface GifCallback {
}
