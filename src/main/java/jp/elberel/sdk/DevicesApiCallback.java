/*
 * Forwards a devices request's outcome, together with the caller's OnDevicesApiListener, either to
 * coordinator handlers or to DevicesFetchTask handlers.
 */
package jp.elberel.sdk;

import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.response.DevicesResponse;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

public final class DevicesApiCallback implements ResponseListener, ErrorListener {

    public final int mode;
    public final OnDevicesApiListener listener;

    public DevicesApiCallback(OnDevicesApiListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(ApiError error) {
        // Errors and responses use different selectors: errors reach the coordinator only for mode
        // 1, and responses only for mode 0. So mode 0 sends failures to DevicesFetchTask, mode 1
        // sends successes there, and any other mode uses DevicesFetchTask for both.
        switch (this.mode) {
            case 1:
                ElbeRelCoordinator.onDevicesFailed(this.listener, error);
                break;
            default:
                DevicesFetchTask.onDevicesFailed(this.listener, error);
                break;
        }
    }

    @Override
    public void onResponse(Object object) {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.onDevicesLoaded(this.listener, (DevicesResponse) object);
                break;
            default:
                DevicesFetchTask.onDevicesLoaded(this.listener, (DevicesResponse) object);
                break;
        }
    }
}
