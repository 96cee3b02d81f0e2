/*
 * BUNDLER rebuilds a Cue from a bundle and gives empty text when the key is missing, so a missing
 * key never yields null text.
 */
package text;

import media.Bundleable;
import media.Bundler;

/** A piece of text shown with the media; DEFAULT is empty. Its bundle keeps the text under "0". */
public final class Cue implements Bundleable {
    public static final Cue DEFAULT = new Cue("");
    public static final Bundler BUNDLER = bundle -> new Cue(bundle.getCharSequence("0", ""));

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
