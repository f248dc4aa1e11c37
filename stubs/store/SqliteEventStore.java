// Stand-in for the log transport's SQLite event store (Firebase's datatransport, not served as a
// jar here): events, dropped-event counters and the last metrics upload, kept in real tables
// through Android's SQLite.
package store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import metrics.DropReason;
import runtime.StoreCallback;

public final class SqliteEventStore implements EventStore, MetricsStore {
    public final Clock clock;
    public final Config config;
    private final SQLiteOpenHelper helper;

    public SqliteEventStore(Context context, String name, Clock clock, Config config) {
        this.clock = clock;
        this.config = config;
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL,"
                        + " timestamp_ms INTEGER NOT NULL, payload BLOB)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                        + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
                db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
            }

            // onUpgrade does nothing in this stub, unlike the library's store, whose schema
            // manager migrates older databases; raise the version here and existing tables stay as
            // they were.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    // Adds count to the log source's counter of the reason.
    public void recordDropped(int count, DropReason reason, String logSource) {
        getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
                        + " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{logSource, reason.number, count});
    }

    public Object runInTransaction(StoreCallback callback) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = callback.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long cleanupAgeMillis;

        public Config(long cleanupAgeMillis) {
            this.cleanupAgeMillis = cleanupAgeMillis;
        }
    }
}
