/*
 * Forwards a failed unique-code request's ApiError, along with the user-id and unique-code
 * listeners captured at construction, to a handler picked by mode: 0 goes to the coordinator and
 * any other value to UniqueCodeTask. It implements only ErrorListener, so a successful result has
 * to be routed by some other listener.
 */
package jp.elberel.sdk;

import jp.elberel.sdk.callback.OnUniqueCodeApiListener;
import jp.elberel.sdk.callback.OnUserIdChangedListener;

import network.ApiError;
import network.ErrorListener;

public final class ErrorForwarder implements ErrorListener {

    public final OnUserIdChangedListener userIdListener;
    public final int mode;
    public final OnUniqueCodeApiListener uniqueCodeListener;

    public ErrorForwarder(OnUserIdChangedListener userIdListener, OnUniqueCodeApiListener uniqueCodeListener, int mode) {
        this.mode = mode;
        this.userIdListener = userIdListener;
        this.uniqueCodeListener = uniqueCodeListener;
    }

    @Override
    public final void onErrorResponse(ApiError apiError) {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.onUniqueCodeError(this.userIdListener, this.uniqueCodeListener, apiError);
                break;
            default:
                UniqueCodeTask.onUniqueCodeFailed(this.userIdListener, this.uniqueCodeListener, apiError);
                break;
        }
    }
}
