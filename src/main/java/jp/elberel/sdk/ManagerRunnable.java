package jp.elberel.sdk;

import android.content.Context;

import jp.elberel.sdk.manager.SharedPreferenceManager;

/**
 * Mode picks the token step run with the manager and context: 0 check registration, 1 delete, 2
 * refresh. Any other value runs the DeviceUserIdListener registration check.
 */
public final class ManagerRunnable implements Runnable {

    public final SharedPreferenceManager manager;
    public final Context context;
    public final int mode;

    public ManagerRunnable(SharedPreferenceManager manager, Context context, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.registerGcm(this.manager, this.context);
                break;
            case 1:
                ElbeRelCoordinator.removeDeviceToken(this.manager, this.context);
                break;
            case 2:
                ElbeRelCoordinator.refreshGcmTokenStatus(this.manager, this.context);
                break;
            default:
                DeviceUserIdListener.registerGcm(this.manager, this.context);
                break;
        }
    }
}
