/*
 * Resolves a colour resource id to its colour value through Context.getColor.
 */
package app.util;

import android.content.Context;

/**
 * Colours of the app's resources.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
