// Stand-in for the log transport's logging helper (Firebase's datatransport, not served as a jar
// here): tags under the transport's prefix, and debug lines written when the tag logs them.
package support;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static String tag(String name) {
        return "Transport." + name;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
