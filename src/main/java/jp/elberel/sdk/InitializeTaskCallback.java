/*
 * Receives initialization results and forwards them to coordinator or DeviceInitListener steps,
 * together with the captured preference manager, context and init listener. As a Task
 * OnCompleteListener, mode 0 handles the FCM token result, mode 2 the token registration, and any
 * other value DeviceInitListener. As a ResponseListener it ignores mode.
 */
package jp.elberel.sdk;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.elberel.sdk.callback.OnElbeRelInitializeListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.response.UsersResponse;

import network.ResponseListener;

public final class InitializeTaskCallback implements OnCompleteListener, ResponseListener {

    public final SharedPreferenceManager manager;
    public final OnElbeRelInitializeListener listener;
    public final int mode;
    public final Context context;

    public InitializeTaskCallback(SharedPreferenceManager manager, Context context, OnElbeRelInitializeListener listener, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.onFcmTokenComplete(this.manager, this.context, this.listener, task);
                break;
            case 2:
                ElbeRelCoordinator.onRegisterTokenComplete(this.manager, this.context, this.listener, task);
                break;
            default:
                DeviceInitListener.onTokenComplete(this.manager, this.context, this.listener, task);
                break;
        }
    }

    @Override
    public void onResponse(Object object) {
        // Every mode casts the payload to UsersResponse, so this fits only a request delivering
        // that type; any other type throws ClassCastException before onInitUserLoaded runs.
        ElbeRelCoordinator.onInitUserLoaded(this.manager, this.context, this.listener, (UsersResponse) object);
    }
}
