package S0;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of alarm commands: a() adds an intent with the start id of the service call that brought it.
 */
public final class j_2 {
    public final List<Intent> commands = new ArrayList<>();

    public boolean a(Intent intent, int startId) {
        commands.add(intent.putExtra("KEY_START_ID", startId));
        return true;
    }
}
