/*
 * Wraps the app's default SharedPreferences with string and boolean get and put calls, and each
 * put commits at once.
 */
package jp.elberel.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The SDK's settings, kept in the app's preferences.
 */
public final class SharedPreferenceManager {
    private final SharedPreferences preferences;

    private SharedPreferenceManager(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Makes a new wrapper on every call, but all of them read the same default preferences of the
     * context's app, so a value written through one is seen by the others.
     */
    public static SharedPreferenceManager getInstance(Context context) {
        return new SharedPreferenceManager(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes to storage synchronously before returning, so a get that follows sees the
        // value.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
