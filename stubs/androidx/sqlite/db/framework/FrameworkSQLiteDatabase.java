// Stand-in for androidx.sqlite's framework database (the AAR cannot go on Maven's class path
// here): hands SQL on to Android's SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class FrameworkSQLiteDatabase {
    public final SQLiteDatabase database;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql, Object... args) {
        database.execSQL(sql, args);
    }

    /**
     * androidx.sqlite binds Object arguments here; this stub takes only strings.
     */
    public Cursor query(String sql, String... args) {
        return database.rawQuery(sql, args);
    }
}
