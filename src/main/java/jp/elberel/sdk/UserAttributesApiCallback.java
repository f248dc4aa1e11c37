/*
 * Forwards a user-attributes request's outcome, with the caller's OnUserAttributesApiListener, to
 * the coordinator. A response is cast to UserAttributes for onUserAttributesLoaded, and an
 * ApiError goes to onUserAttributesFailed. There is no mode, so every instance routes the same
 * way.
 */
package jp.elberel.sdk;

import jp.elberel.sdk.callback.OnUserAttributesApiListener;
import jp.elberel.sdk.response.UserAttributes;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

public final class UserAttributesApiCallback implements ResponseListener, ErrorListener {

    public final OnUserAttributesApiListener listener;

    public UserAttributesApiCallback(OnUserAttributesApiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(ApiError error) {
        ElbeRelCoordinator.onUserAttributesFailed(this.listener, error);
    }

    @Override
    public void onResponse(Object object) {
        ElbeRelCoordinator.onUserAttributesLoaded(this.listener, (UserAttributes) object);
    }
}
