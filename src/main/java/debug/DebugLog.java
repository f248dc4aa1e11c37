/*
 * Writes debug lines under one tag; String.valueOf turns null into "null" instead of failing.
 */
package debug;

import android.util.Log;

/**
 * Debug logging of the SDK.
 */
public final class DebugLog {
    private static final String TAG = "ElbeRel";

    private DebugLog() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
