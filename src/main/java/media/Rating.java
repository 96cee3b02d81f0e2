/*
 * The abstract base of the rating types, with one dispatcher made with number 25 for all of them.
 */
package media;

import app.dispatch3.TaggedDispatcher;

/** A rating of a media item; BUNDLER rebuilds any kind from its type key. */
public abstract class Rating implements Bundleable {
    public static final TaggedDispatcher BUNDLER = new TaggedDispatcher(25);
}
