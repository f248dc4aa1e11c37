/*
 * Closeable handle that supplies a writable framework database and toggles write-ahead logging.
 */
package app.db;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    androidx.sqlite.db.framework.FrameworkSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
