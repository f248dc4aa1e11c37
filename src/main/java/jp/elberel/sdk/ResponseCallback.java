/*
 * Routes user, device and attribute request results to coordinator steps, using two untyped
 * objects whose meaning depends on the event. On a response, mode 0 stores a user id from a
 * PsycoFrameResponse, mode 2 handles a registered user, and any other value a registered device.
 */
package jp.elberel.sdk;

import android.content.Context;

import jp.elberel.sdk.callback.OnUserAttributesSendListener;
import jp.elberel.sdk.callback.OnUserIdChangedListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.model.builder.ElbeRelBuilders;
import jp.elberel.sdk.response.DevicesResponse;
import jp.elberel.sdk.response.PsycoFrameResponse;
import jp.elberel.sdk.response.UsersResponse;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

public final class ResponseCallback implements ResponseListener, ErrorListener {

    public final Object first;
    public final Object second;
    public final int mode;

    public ResponseCallback(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onErrorResponse(ApiError error) {
        // The error path ignores mode and always expects first to be an
        // OnUserAttributesSendListener and second a UserAttributesBuilder; a pair of other types
        // throws ClassCastException here.
        ElbeRelCoordinator.onUserAttributeSendFailed((OnUserAttributesSendListener) this.first, (ElbeRelBuilders.UserAttributesBuilder) this.second, error);
    }

    @Override
    public void onResponse(Object object) {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.storeUserIdFromResponse((SharedPreferenceManager) this.first, (OnUserIdChangedListener) this.second, (PsycoFrameResponse) object);
                break;
            case 2:
                ElbeRelCoordinator.onUserRegistered((SharedPreferenceManager) this.first, (Context) this.second, (UsersResponse) object);
                break;
            default:
                // In this default branch, second is the CompletionCallback the coordinator calls
                // once the device result is handled, and first is the preference manager.
                ElbeRelCoordinator.onDeviceRegistered((SharedPreferenceManager) this.first, (ElbeRelCoordinator.CompletionCallback) this.second, (DevicesResponse) object);
                break;
        }
    }
}
