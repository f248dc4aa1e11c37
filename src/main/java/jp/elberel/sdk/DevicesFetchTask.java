/*
 * Fetches the device record on a background thread and hands the result to an
 * OnDevicesApiListener. run() first waits up to 10 seconds for any pending unique-code submission.
 * It then queues a devices request whose two DevicesApiCallback objects receive success and
 * failure. The static dispatch helpers skip a null listener and turn an error into its message
 * plus the HTTP status, or -1 when there is no network response.
 */
package jp.elberel.sdk;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.request.DevicesRequest;
import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.response.DevicesResponse;

import network.ApiError;

class DevicesFetchTask implements Runnable {

    final Context context;
    final OnDevicesApiListener listener;

    public DevicesFetchTask(Context context, OnDevicesApiListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static void onDevicesLoaded(OnDevicesApiListener listener, DevicesResponse response) {
        dispatchDevicesSuccessTask(listener, response);
    }

    public static void onDevicesFailed(OnDevicesApiListener listener, ApiError error) {
        dispatchDevicesErrorTask(listener, error);
    }

    @Override
    public void run() {
        if (ElbeRelCoordinator.getUniqueCodeLatch() != null) {
            try {
                // On timeout or interrupt the request still goes out; the wait only orders it
                // after a submission that finishes in time.
                ElbeRelCoordinator.getUniqueCodeLatch().await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        DevicesRequest request = ApiRequestFactory.newDeviceRequest(context,
                0, null,
                new DevicesApiCallback(listener, 2),
                new DevicesApiCallback(listener, 3));

        ElbeRelCoordinator.sendRequest(context, request);
    }

    private static void dispatchDevicesSuccessTask(OnDevicesApiListener listener, DevicesResponse response) {
        if (listener != null) {
            listener.onSuccessGetDevices(response);
        }
    }

    private static void dispatchDevicesErrorTask(OnDevicesApiListener listener, ApiError error) {
        if (listener != null) {
            // Example: a 404 reply passes 404; an error with no networkResponse passes -1.
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            listener.onFailGetDevices(error.getMessage(), code);
        }
    }
}
