/*
 * Receives a devices request's result: the response on success, or a message and code on failure.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.DevicesResponse;

/**
 * Hears the outcome of a devices request.
 */
public interface OnDevicesApiListener {
    void onSuccessGetDevices(DevicesResponse response);

    void onFailGetDevices(String message, int code);
}
