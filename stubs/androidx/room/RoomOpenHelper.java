// Stand-in for Room's RoomOpenHelper, the open-helper callback (a SupportSQLiteOpenHelper.Callback;
// the AAR cannot go on Maven's class path here): the schema version and the create and upgrade steps.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public abstract class RoomOpenHelper {
    public final int version;

    /**
     * Room's constructor takes a configuration, delegate and hashes instead.
     */
    public RoomOpenHelper(int version) {
        this.version = version;
    }

    public abstract void onCreate(FrameworkSQLiteDatabase db);

    public abstract void onUpgrade(FrameworkSQLiteDatabase db, int oldVersion, int newVersion);
}
