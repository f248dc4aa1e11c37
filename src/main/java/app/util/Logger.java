/*
 * Writes to the Android log under one tag. Plain lines and screen events are info; reports are
 * warnings. Events and reports end with the activity's local class name. format only prefixes a
 * timestamp and logs nothing.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: plain lines, screen events and error reports.
 */
public final class Logger {
    private static final String TAG = "LheMemberApp";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    // An event of a screen, e.g. a setup that could not run.
    public static void logEvent(Activity activity, String screen, String event, String detail) {
        // The parts are joined with single spaces, so an empty part shows as a double space.
        Log.i(TAG, screen + " " + event + " " + detail + " (" + activity.getLocalClassName() + ")");
    }

    // An error a screen reports, with its formatted summary.
    public static void report(Activity activity, String screen, String message, String summary) {
        Log.w(TAG, screen + " " + message + " " + summary + " (" + activity.getLocalClassName() + ")");
    }

    // The message stamped with the time it is reported.
    public static String format(String message) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // Locale.JAPAN fixes the digits regardless of the device locale; the time is in the
        // device's default time zone.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(new Date()) + " " + message;
    }
}
