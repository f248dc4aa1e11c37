/*
 * Handles a unique-code users request's result and, separately, a device-registration error during
 * initialization, through one set of untyped fields. The first constructor stores the user-id
 * listener, old user id and unique-code listener with a caller-chosen mode. The second stores a
 * preference manager, init listener and completion callback in those same fields and fixes mode at
 * 2.
 */
package jp.elberel.sdk;

import android.content.Context;

import jp.elberel.sdk.callback.OnElbeRelInitializeListener;
import jp.elberel.sdk.callback.OnUniqueCodeApiListener;
import jp.elberel.sdk.callback.OnUserIdChangedListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.response.UsersResponse;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

public final class UniqueCodeCallback implements ResponseListener, ErrorListener {

    public final Object userIdListener;
    public final Object uniqueCodeListener;
    public final Object argument;
    public final int mode;
    public final Context context;

    public UniqueCodeCallback(Context context, OnUserIdChangedListener userIdListener, String oldUserId, OnUniqueCodeApiListener uniqueCodeListener, int mode) {
        this.mode = mode;
        this.context = context;
        this.userIdListener = userIdListener;
        this.argument = oldUserId;
        this.uniqueCodeListener = uniqueCodeListener;
    }

    @Override
    public void onErrorResponse(ApiError error) {
        // This path ignores mode and always casts the fields by the second constructor's layout,
        // then passes the error to the coordinator with the completion callback.
        ElbeRelCoordinator.onDeviceRegisterFailed((SharedPreferenceManager) this.userIdListener, this.context, (OnElbeRelInitializeListener) this.argument, (ElbeRelCoordinator.CompletionCallback) this.uniqueCodeListener, error);
    }

    @Override
    public void onResponse(Object object) {
        // Mode 0 hands the user to the coordinator, and any other value to UniqueCodeTask. Both
        // branches cast argument to String and the two listeners to their user-id and unique-code
        // types, so they expect the first constructor's layout.
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.handleUniqueCodeUser(this.context, (OnUserIdChangedListener) this.userIdListener, (String) this.argument, (OnUniqueCodeApiListener) this.uniqueCodeListener, (UsersResponse) object);
                break;
            default:
                UniqueCodeTask.onUniqueCodeSent(this.context, (OnUserIdChangedListener) this.userIdListener, (String) this.argument, (OnUniqueCodeApiListener) this.uniqueCodeListener, (UsersResponse) object);
                break;
        }
    }

    // Initialization error path: the generic fields hold the manager, the init listener and the completion callback.
    public UniqueCodeCallback(SharedPreferenceManager manager, Context context, OnElbeRelInitializeListener listener, ElbeRelCoordinator.CompletionCallback callback) {
        this.mode = 2;
        this.userIdListener = manager;
        this.context = context;
        this.argument = listener;
        this.uniqueCodeListener = callback;
    }
}
