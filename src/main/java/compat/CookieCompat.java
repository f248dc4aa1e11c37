/*
 * Clears persistent and session cookies from the WebView CookieManager, passing null callbacks so
 * completion is not reported.
 */
package compat;

import android.webkit.CookieManager;

/**
 * Removes the cookies of the app's web pages.
 */
public final class CookieCompat {
    private CookieCompat() {
    }

    public static void clearCookies(CookieManager cookieManager) {
        cookieManager.removeAllCookies(null);
        cookieManager.removeSessionCookies(null);
    }
}
