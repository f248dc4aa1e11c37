// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper (the AAR cannot go on Maven's class
// path here): an app.db.OpenHelper that hands on to Android's SQLiteOpenHelper.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomOpenHelper;

import app.db.OpenHelper;

public class FrameworkSQLiteOpenHelper implements OpenHelper {
    private final SQLiteOpenHelper delegate;

    public FrameworkSQLiteOpenHelper(Context context, String name, final RoomOpenHelper callback,
                                     boolean writeAheadLogging, boolean multiInstance) {
        // Only create and upgrade reach the callback, so a downgrade ends in SQLiteOpenHelper's
        // exception, where Room's helper runs it as an upgrade.
        delegate = new SQLiteOpenHelper(context, name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new FrameworkSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
            }
        };
        delegate.setWriteAheadLoggingEnabled(writeAheadLogging);
        // multiInstance has no counterpart in SQLiteOpenHelper, so it is taken as given.
    }

    @Override
    public FrameworkSQLiteDatabase getWritableDatabase() {
        return new FrameworkSQLiteDatabase(delegate.getWritableDatabase());
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
