// Stand-in for androidx.activity's result registry: rcToKey maps request codes to keys,
// launchedKeys holds the launched keys, keyToCallback the callbacks by key, parsedPendingResults
// the parsed results kept for later and pendingResults the raw results (code, intent) kept for later.
package androidx.activity.result;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityResultRegistry {
    public final HashMap<Integer, String> rcToKey = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final HashMap<String, Object> keyToCallback = new HashMap<>();
    public final HashMap<String, Object> parsedPendingResults = new HashMap<>();
    public final HashMap<String, Object> pendingResults = new HashMap<>();

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) return false;
        // Always keeps the result pending, even for a launched key with a callback, which
        // androidx.activity hands to that callback instead.
        parsedPendingResults.remove(key);
        pendingResults.put(key, Pair.create(resultCode, data));
        return true;
    }
}
