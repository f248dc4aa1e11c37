/*
 * Each helper opens an editor, writes one key and commits. commit blocks until the write is
 * stored, and its boolean result is dropped.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * Writes one value to preferences at once.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }
}
