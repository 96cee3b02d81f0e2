/*
 * Static helpers for turning bundle lists into an ImmutableList and for checking arguments.
 */
package util;

import android.os.Bundle;

import collect.ImmutableList;
import media.Bundler;

import java.util.List;

public final class Util {
    private Util() {
    }

    /** The values the creator rebuilds from each bundle, or defaultValue when there is no list. */
    public static <T> List<T> fromBundleList(Bundler creator, List<Bundle> bundles, List<T> defaultValue) {
        // A null list returns defaultValue, but an empty list gives an empty ImmutableList; two
        // bundles give two items, in order.
        if (bundles == null) {
            return defaultValue;
        }
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = creator.fromBundle(bundles.get(i));
        }
        return new ImmutableList<>(items);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            // Throws with no message.
            throw new IllegalArgumentException();
        }
    }
}
