// Stand-in for a callback the log transport runs in the event store's transaction (Firebase's
// datatransport, not served as a jar here). Mode 14, the transports that have events stored, is
// the only one asked for here.
package runtime;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class StoreCallback {
    public final int mode;

    public StoreCallback(int mode) {
        this.mode = mode;
    }

    public Object apply(SQLiteDatabase database) {
        List<TransportTarget> targets = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT DISTINCT transport_name FROM events", new String[0])) {
            while (cursor.moveToNext()) {
                targets.add(new TransportTarget(cursor.getString(0)));
            }
        }
        return targets;
    }
}
