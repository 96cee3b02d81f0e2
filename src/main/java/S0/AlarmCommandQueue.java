/*
 * Collects intents in arrival order, each tagged with its start id under KEY_START_ID; add always
 * returns true.
 */
package S0;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of alarm commands: add() adds an intent with the start id of the service call that brought it.
 */
public final class AlarmCommandQueue {
    public final List<Intent> commands = new ArrayList<>();

    public boolean add(Intent intent, int startId) {
        commands.add(intent.putExtra("KEY_START_ID", startId));
        return true;
    }
}
