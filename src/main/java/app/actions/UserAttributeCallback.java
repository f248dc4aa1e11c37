/*
 * Passes the result of a user attributes request to the user info activity, as either the
 * attributes to show or a load error.
 */
package app.actions;

import jp.co.gartetor.lhememberapp.activities.UserInfoActivity;
import jp.elberel.sdk.callback.OnUserAttributesApiListener;
import jp.elberel.sdk.response.UserAttributes;

/**
 * Hands the member's attributes, or the failure to read them, to the user info screen.
 */
public final class UserAttributeCallback implements OnUserAttributesApiListener {
    public final UserInfoActivity activity;

    public UserAttributeCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessGetUserAttributes(UserAttributes response) {
        // runOnUiThread keeps the activity's view updates on the main thread whichever thread
        // delivers the callback.
        activity.runOnUiThread(() -> activity.showAttributes(response.getUserAttribute()));
    }

    @Override
    public void onFailGetUser(String message, int code) {
        // The message and code are dropped; the screen learns only that loading failed.
        activity.runOnUiThread(activity::showLoadError);
    }
}
