/*
 * Handles the device lookup and push-token steps of initializeSdk, which has no app listener, so
 * results only update stored IDs and the coordinator's init latch. A successful lookup saves the
 * user ID and continues on a new thread running ManagerRunnable; a failed one only counts the
 * latch down. checkGcmRegistration reads KEY_IS_GCM_ENABLED and KEY_DEVICE_ID. With push on, a
 * FirebaseMessaging token is fetched and its result reaches TaskCompleteListener, and
 * handleTokenRefresh then stores and sends it; with push off, a null token is sent at once. The
 * public static methods only forward to private ones.
 */
package jp.elberel.sdk;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.data.AppPrefs;
import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.response.DevicesResponse;

class DeviceUserIdListener implements OnDevicesApiListener {

    final Context context;
    final SharedPreferenceManager manager;

    public DeviceUserIdListener(Context context, SharedPreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public static void releaseLatchAfterTokenSend() {
        countDownInitLatchAfterTokenSend();
    }

    public static void releaseLatch() {
        countDownInitLatch();
    }

    public static void registerGcm(SharedPreferenceManager sharedPreference, Context context) {
        checkGcmRegistration(sharedPreference, context);
    }

    public static void onTokenRefreshed(String deviceId, SharedPreferenceManager sharedPreference, Context context, Task<String> task) {
        handleTokenRefresh(deviceId, sharedPreference, context, task);
    }

    private static void countDownInitLatch() {
        ElbeRelCoordinator.getInitLatch().countDown();
    }

    private static void handleTokenRefresh(String deviceId, SharedPreferenceManager sharedPreference, Context context, Task<String> task) {
        if (!task.isSuccessful()) return;

        String token = task.getResult();

        // A stored device ID makes the send an update; with none, the device is registered as new.
        boolean isTokenUpdate = deviceId != null;

        sharedPreference.putString("KEY_GCM_TOKEN", token);
        ElbeRelCoordinator.sendDeviceTokenAsync(context, token, isTokenUpdate, new ActionCallback(9), null);
    }

    private static void checkGcmRegistration(SharedPreferenceManager sharedPreference, Context context) {
        // CHECK GCM SETTING AND DEVICE ID
        boolean isGcmEnabled = sharedPreference.getBoolean("KEY_IS_GCM_ENABLED", false);
        // Read now and handed to the token callback, so the update-or-new choice uses the device
        // ID as of this call; null on a device never registered.
        String deviceId = sharedPreference.getString("KEY_DEVICE_ID", null);

        if (isGcmEnabled) {
            // GET TOKEN ASYNC
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    new TaskCompleteListener(deviceId, sharedPreference, context, 2));
        } else {
            // CALL REGISTER DEVICE API
            ElbeRelCoordinator.sendDeviceTokenAsync(context, null, deviceId != null, new ActionCallback(10), null);
        }
    }

    private static void countDownInitLatchAfterTokenSend() {
        ElbeRelCoordinator.getInitLatch().countDown();
    }

    @Override
    public void onFailGetDevices(String msg, int code) {
        // With no listener to tell, a failed lookup only releases the latch, and the user ID stays
        // unset.
        ElbeRelCoordinator.getInitLatch().countDown();
    }

    @Override
    public void onSuccessGetDevices(DevicesResponse response) {
        String userId = response.getDevice().getUserId();

        // SAVE USER ID TO PREF
        AppPrefs.setUserId(context, userId);

        // getState() is always NEW for a Thread just built, so the runnable always starts.
        Thread task = new Thread(new ManagerRunnable(manager, context, 3));
        if (task.getState() == Thread.State.NEW) task.start();
    }
}
