/*
 * A single-method contract for restoring a Bundleable from an Android Bundle.
 */
package media;

import android.os.Bundle;

/** Rebuilds a value from the Bundle it was saved to. */
public interface Bundler {
    Bundleable fromBundle(Bundle bundle);
}
