/*
 * Static helpers that fetch a context's no-backup files directory and create a media description
 * builder.
 */
package app.db;

import android.content.Context;
import android.media.MediaDescription;

import app.lang.NullChecks;

import java.io.File;

public abstract class ContextUtils {

    public static final File getNoBackupDir(Context context) {
        File noBackupDir = context.getNoBackupFilesDir();
        NullChecks.checkNotNullExpressionValue(noBackupDir, "context.noBackupFilesDir");
        return noBackupDir;
    }

    public static Object newMediaDescriptionBuilder() {
        // Typed as Object, so callers cast it to MediaDescription.Builder.
        return new MediaDescription.Builder();
    }
}
