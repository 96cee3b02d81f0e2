/*
 * The three actions a media menu can offer: SearchMore, CopyLink and OpenGiphy.
 */
package app.giphy2;

public enum GiphyMenuAction {
    SearchMore,
    CopyLink,
    OpenGiphy
}
