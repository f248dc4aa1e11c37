/*
 * Static helpers for screens. Two write to the app settings' preferences through the LMApplication
 * instance, one tells whether an activity can still show anything, and one logs a splash step.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import jp.co.gartetor.lhememberapp.LMApplication;

/**
 * Small helpers of the app's screens.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    // Stores a time in seconds in the app's settings.
    public static void putSeconds(Context context, String key, long seconds) {
        ((LMApplication) context.getApplicationContext()).getSettings().preferences.edit().putLong(key, seconds).commit();
    }

    // Marks the key as done in the app's settings.
    public static void markDone(Context context, String key) {
        ((LMApplication) context.getApplicationContext()).getSettings().preferences.edit().putBoolean(key, true).commit();
    }

    // True when the activity is finishing or gone, so nothing more is shown in it.
    public static boolean isGone(Activity activity) {
        // isFinishing is true from finish() until the activity is torn down, and isDestroyed is
        // true after onDestroy; either one means nothing more should be shown.
        return activity.isFinishing() || activity.isDestroyed();
    }

    // Notes that the splash screen is asking for the layout settings.
    public static void logLayoutLoading() {
        Logger.log("splash: loading the layout settings");
    }
}
