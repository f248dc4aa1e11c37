/*
 * Holds the notification settings screen's root layout, its three switches, its icon and a switch
 * count passed in by the creator. All fields are final and set once by the constructor, which does
 * no checking.
 */
package app.common;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

/**
 * The views of the notification settings screen.
 */
public final class NotificationSettingsBinding {
    public final RelativeLayout rootView;
    public final Switch notificationSwitch;
    public final Switch soundSwitch;
    public final Switch vibrationSwitch;
    public final ImageView iconView;
    /**
     * Taken as given; nothing here ties this count to the three switch fields.
     */
    public final int switchCount;

    public NotificationSettingsBinding(RelativeLayout rootView, Switch notificationSwitch, Switch soundSwitch,
                                       Switch vibrationSwitch, ImageView iconView, int switchCount) {
        this.rootView = rootView;
        this.notificationSwitch = notificationSwitch;
        this.soundSwitch = soundSwitch;
        this.vibrationSwitch = vibrationSwitch;
        this.iconView = iconView;
        this.switchCount = switchCount;
    }
}
