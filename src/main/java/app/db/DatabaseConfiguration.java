/*
 * Carries, in final fields, the settings for opening a database: context, name, open-helper
 * callback, write-ahead logging and multi-instance flags.
 */
package app.db;

import android.content.Context;

import androidx.room.RoomOpenHelper;

import app.lang.NullChecks;

public final class DatabaseConfiguration {
    public final RoomOpenHelper callback;
    public final Context context;
    public final boolean multiInstance;
    public final String name;
    public final boolean writeAheadLogging;

    public DatabaseConfiguration(Context context, String name, RoomOpenHelper callback, boolean writeAheadLogging, boolean multiInstance) {
        // Only callback is checked; context and name are stored as passed, even null.
        NullChecks.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.writeAheadLogging = writeAheadLogging;
        this.multiInstance = multiInstance;
    }
}
