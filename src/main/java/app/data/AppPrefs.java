/*
 * Stores and reads a handful of per-app values (device ID, service ID, user unique code, user ID)
 * as key-value preferences through the SharedPreferenceManager instance obtained from the given
 * context on each call. Every method rejects a null context with NullPointerException before
 * touching storage; isReady gets this through getAppKey. Getters return null when a key was never
 * written, and hasUserId and isReady turn that null into a boolean. getEnvironmentLabel maps a
 * stored production flag to one of two string resources.
 */
package app.data;

import android.content.Context;

import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.co.gartetor.lhememberapp.R;

/**
 * アプリの設定を端末に保存する
 */
public class AppPrefs {

    /**
     * Values are found only by these exact key strings, so changing one makes any value already
     * saved under the old string unreachable.
     */
    private static final String KEY_IS_PRODUCTION = "KEY_IS_PRODUCTION";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final String KEY_SERVICE_ID = "KEY_SERVICE_ID";
    private static final String KEY_USER_UNIQUE_CODE = "KEY_USER_UNIQUE_CODE";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    /**
     * APP_VERSION, APP_KEY, KEY_GCM_TOKEN and KEY_IS_PRODUCTION are only read in this class; no
     * method here writes them.
     */
    private static final String APP_VERSION = "APP_VERSION";
    private static final String APP_KEY = "APP_KEY";
    private static final String KEY_GCM_TOKEN = "KEY_GCM_TOKEN";

    public static String getAppKey(Context context) {
        // Fails fast with a clear message instead of handing null on to
        // SharedPreferenceManager.getInstance.
        if (context == null) {
            throw new NullPointerException("context is null.");
        }

        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);

        // A null result means no app key is stored, which is what makes isReady return false.
        return preferences.getString(APP_KEY, null);
    }


    public static String getAppVersion(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        return preferences.getString(APP_VERSION, null);
    }

    /**
     * 環境のラベルを取得
     *
     * @param context アプリケーションコンテキスト
     * @return ラベル
     */
    public static String getEnvironmentLabel(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);

        // The default is true, so when the flag was never stored the production host label is
        // returned.
        boolean isProduction = preferences.getBoolean(KEY_IS_PRODUCTION, true);
        int res = isProduction ? R.string.host_production : R.string.host_development;
        // The label text comes from the context's string resources, not from preferences.
        return context.getString(res);
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        // Returns null until setDeviceId has stored a value.
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public static void setDeviceId(Context context, String deviceId) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        // Overwrites any earlier device ID stored under the same key.
        preferences.putString(KEY_DEVICE_ID, deviceId);
    }

    public static void setServiceId(Context context, String serviceId) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        preferences.putString(KEY_SERVICE_ID, serviceId);
    }

    public static void setUserUniqueCode(Context context, String code) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        preferences.putString(KEY_USER_UNIQUE_CODE, code);
    }

    public static void setUserId(Context context, String userId) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        // Once a non-null ID is stored here, getUserId returns it and hasUserId returns true.
        preferences.putString(KEY_USER_ID, userId);
    }

    public static String getGcmToken(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        // Returns null when no token has been stored under KEY_GCM_TOKEN.
        return preferences.getString(KEY_GCM_TOKEN, null);
    }

    public static String getServiceId(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        // Returns null until setServiceId has stored a value.
        return preferences.getString(KEY_SERVICE_ID, null);
    }

    public static String getUserUniqueCode(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        // Returns null until setUserUniqueCode has stored a value.
        return preferences.getString(KEY_USER_UNIQUE_CODE, null);
    }

    public static String getUserId(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        return preferences.getString(KEY_USER_ID, null);
    }

    public static boolean hasUserId(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(context);
        // Only absence counts: a stored empty string still makes this return true.
        return preferences.getString(KEY_USER_ID, null) != null;
    }

    /**
     * True once the SDK has stored its app key, which onCreate does first.
     */
    public static boolean isReady(Context context) {
        // A null context throws from getAppKey's check rather than returning false.
        return getAppKey(context) != null;
    }
}
