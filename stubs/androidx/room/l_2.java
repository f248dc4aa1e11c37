// Stand-in for Room's open-helper callback (SupportSQLiteOpenHelper.Callback; the AAR cannot go on
// Maven's class path here): the schema version and the create and upgrade steps.
package androidx.room;

import androidx.sqlite.db.framework.c_2;

public abstract class l_2 {
    public final int version;

    public l_2(int version) {
        this.version = version;
    }

    public abstract void onCreate(c_2 db);

    public abstract void onUpgrade(c_2 db, int oldVersion, int newVersion);
}
