/*
 * Turns a completed token Task into a call to one of three refresh handlers, passing the task
 * along with the device id, preference manager and context captured at construction. The task is
 * not inspected here, so every finished task reaches the chosen handler, which decides what to do
 * with its result.
 */
package jp.elberel.sdk;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.elberel.sdk.manager.SharedPreferenceManager;

/**
 * deviceId is passed through unchanged to whichever refresh handler the mode picks: 0 token refresh, 1
 * device token refresh, any other value the DeviceUserIdListener entry.
 */
public final class TaskCompleteListener implements OnCompleteListener {

    public final SharedPreferenceManager manager;
    public final String deviceId;
    public final Context context;
    public final int mode;

    public TaskCompleteListener(String deviceId, SharedPreferenceManager manager, Context context, int mode) {
        this.mode = mode;
        this.deviceId = deviceId;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        // mode is final, so an instance attached to several tasks routes every one of them to the
        // same handler.
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.onFcmTokenRefreshed(this.deviceId, this.manager, this.context, task);
                break;
            case 1:
                ElbeRelCoordinator.onDeviceTokenRefreshed(this.deviceId, this.manager, this.context, task);
                break;
            default:
                DeviceUserIdListener.onTokenRefreshed(this.deviceId, this.manager, this.context, task);
                break;
        }
    }
}
