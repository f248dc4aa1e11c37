package app.home.ui;

import android.widget.CompoundButton;

import jp.co.gartetor.lhememberapp.LMApplication;
import jp.elberel.sdk.ElbeRel;

/**
 * Saves one of three switches to preferences. type selects the key.
 */
public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final int NOTIFICATION = 0x0;
    public static final int SOUND = 0x1;
    public static final int VIBRATION = 0x2;

    public final int type;
    public final NotificationSettingsFragment callBack;

    // Constructor to initialize the type of check (NOTIFICATION, SOUND, or VIBRATION) and the fragment that needs to be updated.
    public NotificationCheckListener(NotificationSettingsFragment fragment, int type) {
        // Any value other than 0 or 1 falls to the vibration branch.
        this.type = type;
        this.callBack = fragment;
    }

    // Called when the checked state of the button changes.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checkedFlag) {
        // Every branch commits synchronously and needs getActivity() to be non-null, so a toggle
        // after detach throws.
        switch (type) {
            case NOTIFICATION:
                // If the type is NOTIFICATION, update the shared preference value of "notificationFlg" based on the checkedFlag parameter.
                ((LMApplication) this.callBack.getActivity().getApplicationContext())
                        .getSettings().preferences.edit().putBoolean("notificationFlg", checkedFlag).commit();
                // Enable or disable push notification based on the checkedFlag parameter.
                if (checkedFlag) {
                    // Only the notification switch is also passed to the push SDK. Sound and
                    // vibration are stored on the device only.
                    ElbeRel.enablePushNotification(this.callBack.getActivity().getApplicationContext(),
                            true);
                } else {
                    ElbeRel.enablePushNotification(this.callBack.getActivity().getApplicationContext(),
                            false);
                }
                break;
            case SOUND:
                ((LMApplication) this.callBack.getActivity().getApplicationContext()).getSettings().preferences.edit()
                        .putBoolean("soundFlg", checkedFlag).commit();
                break;
            default:
                ((LMApplication) this.callBack.getActivity().getApplicationContext()).getSettings().preferences.edit()
                        .putBoolean("vibrationFlg", checkedFlag).commit();
                break;
        }

    }

}
