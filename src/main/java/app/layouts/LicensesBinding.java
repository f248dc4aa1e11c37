/*
 * Holds the licence screen's root layout and its icon view together, exactly as given, so callers
 * need no lookups.
 */
package app.layouts;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The views of the licence screen.
 */
public final class LicensesBinding {
    public final RelativeLayout rootView;
    public final ImageView iconView;

    public LicensesBinding(RelativeLayout rootView, ImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }
}
