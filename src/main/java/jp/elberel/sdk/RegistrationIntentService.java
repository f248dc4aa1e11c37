/*
 * Handles Firebase token refreshes by registering the device with the devices API or updating it.
 * The stored KEY_DEVICE_ID decides the request: without one the token is sent as a new
 * registration, with one as an update. A successful response writes the returned device ID back,
 * so later refreshes become updates. The token is saved under KEY_GCM_TOKEN only when
 * KEY_IS_GCM_ENABLED is set.
 */
package jp.elberel.sdk;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import app.data.AppPrefs;
import app.request.DevicesRequest;
import app.tracking.LocationClient;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.response.DevicesResponse;

import network.ApiError;
import network.RequestQueue;
import network.ErrorListener;
import network.ResponseListener;

/**
 * GCMのTokenを取得するクラスです。
 */
public final class RegistrationIntentService extends FirebaseMessagingService {

    /**
     * ログタグ。
     */
    private static final String TAG = "RegistrationIntentService";

    public static String getTag() {
        return TAG;
    }

    /**
     * 新しいTokenを受け取り、端末を登録・更新します。
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        try {
            // Until AppPrefs reports ready, this method neither stores nor sends the token.
            if (!AppPrefs.isReady(getApplicationContext())) { return;}
            SharedPreferenceManager manager = SharedPreferenceManager.getInstance(getApplicationContext());
            boolean isTokenRegisterd;

            boolean isGcmEnabled = manager.getBoolean("KEY_IS_GCM_ENABLED", false);
            String deviceID = manager.getString("KEY_DEVICE_ID", null);

            // Both branches derive the update flag the same way from the stored device ID; the GCM
            // flag only decides whether the token is saved.
            if (isGcmEnabled) {
                isTokenRegisterd = (deviceID != null);
                manager.putString("KEY_GCM_TOKEN", token);
            } else {
                isTokenRegisterd = (deviceID != null);
            }
            registerDevice(token,isTokenRegisterd);
        } catch (Exception e) {
            // Any exception ends handling with a log entry, and the token is not retried.
            Log.e(getTag(), e.getMessage(), e);
        }
    }

    /**
     * 登録・更新APIを叩きます。
     *
     * @param token Deviceトークン(Android)
     * @param updateToken 更新ならtrueにします。
     */
    private void registerDevice(String token, final boolean updateToken) {
        // Method 2 (PUT) updates the device and 1 (POST) registers it anew.
        int method = updateToken ? 2 : 1;
        final SharedPreferenceManager prefs = SharedPreferenceManager.getInstance(getApplicationContext());

        // Parameters are built from the token passed in rather than the saved KEY_GCM_TOKEN, so
        // registration runs even when GCM is disabled.
        Map<String, Object> gcmData = ApiRequestFactory.buildAppParams(getApplicationContext(), token);
        DevicesRequest request = ApiRequestFactory.newDeviceRequest(getApplicationContext(), method, gcmData, new ResponseListener() {
            @Override
            public void onResponse(Object object) {

                DevicesResponse response = (DevicesResponse) object;

                DevicesResponse.Devices devices = response.getDevice();
                // A response without a device object leaves any stored device ID unchanged.
                if (devices == null) {
                    return;
                }
                String deviceId = devices.getId();
                prefs.putString("KEY_DEVICE_ID", deviceId);

                getTag();
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(ApiError error) {
                Log.e(getTag(), "device registration failed", error);
            }
        });

        // Uses the LocationClient queue rather than the one ElbeRel.onCreate creates; the request
        // is added first, then the queue is started.
        RequestQueue queue = LocationClient.getInstance().getRequestQueue(getApplicationContext());
        queue.add(request);
        queue.start();
    }
}
