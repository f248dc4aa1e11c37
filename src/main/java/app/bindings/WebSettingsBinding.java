/*
 * Holds the web settings screen's root layout, its one switch and its icon, plus a view count
 * passed in by the creator; nothing here inflates or checks the views.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

/**
 * The views of the web settings screen.
 */
public final class WebSettingsBinding {
    public final RelativeLayout rootView;
    public final Switch webSwitch;
    public final ImageView iconView;
    /**
     * Stored as given; this class does not use it.
     */
    public final int viewCount;

    public WebSettingsBinding(RelativeLayout rootView, Switch webSwitch, ImageView iconView, int viewCount) {
        this.rootView = rootView;
        this.webSwitch = webSwitch;
        this.iconView = iconView;
        this.viewCount = viewCount;
    }
}
