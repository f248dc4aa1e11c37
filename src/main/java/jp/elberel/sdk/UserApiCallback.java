/*
 * Forwards a user request's outcome, with the caller's OnUserApiListener, to the coordinator. A
 * response is cast to UsersResponse for onUserLoaded, and an ApiError goes to onUserFailed.
 */
package jp.elberel.sdk;

import jp.elberel.sdk.callback.OnUserApiListener;
import jp.elberel.sdk.response.UsersResponse;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

public final class UserApiCallback implements ResponseListener, ErrorListener {

    public final OnUserApiListener listener;

    public UserApiCallback(OnUserApiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(ApiError error) {
        ElbeRelCoordinator.onUserFailed(this.listener, error);
    }

    @Override
    public void onResponse(Object object) {
        ElbeRelCoordinator.onUserLoaded(this.listener, (UsersResponse) object);
    }
}
