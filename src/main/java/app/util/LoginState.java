/*
 * Wraps an int type. getInstance returns the shared Constants.DEFAULT rather than a new object,
 * and the login check reads the application's preference store.
 */
package app.util;

import app.db.factory.Constants;
import jp.co.gartetor.lhememberapp.LMApplication;

/**
 * Holds the type number it is built with (Constants.DEFAULT is type 22).
 */
public class LoginState {
    public final int type;

    public LoginState(int type) {
        this.type = type;
    }

    public static LoginState getInstance() {
        return Constants.DEFAULT;
    }

    /**
     * True when the app holds a signed-in member's account.
     */
    public boolean isUserLoggedIn() {
        // Only the presence of the accountEmail key counts; its value is never read.
        return LMApplication.getInstance().getPreferenceStore().prefs.contains("accountEmail");
    }
}
