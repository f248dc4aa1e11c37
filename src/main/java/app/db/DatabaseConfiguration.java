package app.db;

import android.content.Context;

import androidx.room.l_2;

import app.lang.NullChecks;

public final class DatabaseConfiguration {
    public final l_2 callback;
    public final Context context;
    public final boolean multiInstance;
    public final String name;
    public final boolean writeAheadLogging;

    /**
     * Only callback is null-checked; context and name may be null, and both flags are stored as
     * given.
     */
    public DatabaseConfiguration(Context context, String name, l_2 callback, boolean writeAheadLogging, boolean multiInstance) {
        NullChecks.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.writeAheadLogging = writeAheadLogging;
        this.multiInstance = multiInstance;
    }
}
