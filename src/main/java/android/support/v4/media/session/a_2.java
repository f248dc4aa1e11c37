package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;

import app.util.Logger;
import jp.co.gartetor.lhememberapp.LMApplication;

/**
 * Small helpers of the app's screens.
 */
public final class a_2 {
    private a_2() {
    }

    // Stores a time in seconds in the app's settings.
    public static void G(Context context, String key, long seconds) {
        ((LMApplication) context.getApplicationContext()).getSettings().preferences.edit().putLong(key, seconds).commit();
    }

    // Marks the key as done in the app's settings.
    public static void H(Context context, String key) {
        ((LMApplication) context.getApplicationContext()).getSettings().preferences.edit().putBoolean(key, true).commit();
    }

    // True when the activity is finishing or gone, so nothing more is shown in it.
    public static boolean f(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    // Notes that the splash screen is asking for the layout settings.
    public static void u() {
        Logger.log("splash: loading the layout settings");
    }
}
