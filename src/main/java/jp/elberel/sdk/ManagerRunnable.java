package jp.elberel.sdk;

import android.content.Context;

import jp.elberel.sdk.manager.SharedPreferenceManager;

/**
 * Mode picks the token step run with the manager and context: 0 check registration, 1 delete, 2
 * refresh. Any other value runs the DeviceUserIdListener delete.
 */
public final class ManagerRunnable implements Runnable {

    public final SharedPreferenceManager manager;
    public final Context context;
    public final int mode;

    public ManagerRunnable(SharedPreferenceManager spm, Context context, int i) {
        this.mode = i;
        this.manager = spm;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.checkGcmRegistration(this.manager, this.context);
                break;
            case 1:
                ElbeRelCoordinator.deleteGcmToken(this.manager, this.context);
                break;
            case 2:
                ElbeRelCoordinator.startTokenRefresh(this.manager, this.context);
                break;
            default:
                ElbeRelCoordinator.DeviceUserIdListener.deleteGcmToken(this.manager, this.context);
                break;
        }
    }
}
