/*
 * Forwards to Context.checkSelfPermission, which reports the current grant state without asking
 * the user.
 */
package compat;

import android.content.Context;

/**
 * Whether the app holds a permission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
