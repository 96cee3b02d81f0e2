// Stand-in for androidx.activity's result registry (obfuscated g_2): a maps request codes to keys,
// d holds the launched keys, e the callbacks by key, f the parsed results kept for later and g the
// raw results (code, intent) kept for later.
package androidx.activity;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public class g_2 {
    public final HashMap<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final HashMap<String, Object> e = new HashMap<>();
    public final HashMap<String, Object> f = new HashMap<>();
    public final HashMap<String, Object> g = new HashMap<>();

    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) return false;
        f.remove(key);
        g.put(key, Pair.create(resultCode, data));
        return true;
    }
}
