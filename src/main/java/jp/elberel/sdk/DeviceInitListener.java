/*
 * Handles the device lookup and push-token steps of the listener-based initialization, passing
 * results to an OnElbeRelInitializeListener. A successful lookup stores the user ID and continues
 * init on a new thread; a failed one releases the coordinator's init latch and reports the
 * failure. The static helpers read KEY_IS_GCM_ENABLED. With push on, FirebaseMessaging fetches a
 * token whose result reaches InitializeTaskCallback, and handleTokenTask then stores and sends it;
 * with push off, the latch is released and ready is reported at once. The latch releases go
 * through getInitLatch(), so an initialize call must have created the latch first.
 */
package jp.elberel.sdk;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.data.AppPrefs;
import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.callback.OnElbeRelInitializeListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.response.DevicesResponse;

class DeviceInitListener implements OnDevicesApiListener {

    final Context context;
    final SharedPreferenceManager manager;
    final OnElbeRelInitializeListener listener;

    public DeviceInitListener(Context context, SharedPreferenceManager manager, OnElbeRelInitializeListener listener) {
        this.context = context;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccessGetDevices(DevicesResponse response) {
        // The device record returned by the lookup carries the user ID that is saved next.
        String userId = response.getDevice().getUserId();

        // SAVE USER ID TO PREF
        AppPrefs.setUserId(context, userId);

        // Continues init off the callback thread; getState() is always NEW for a Thread just
        // built, so start() always runs.
        Thread task = new Thread(new InitializeRunnable(manager, context, listener, 2));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    @Override
    public void onFailGetDevices(String msg, int code) {
        // The latch is released before the listener is told, so waiters resume even when the
        // lookup fails.
        ElbeRelCoordinator.getInitLatch().countDown();

        if (listener != null) {
            listener.onInitializeFailed(msg, code);
        }
    }

    public static void onInitReady(OnElbeRelInitializeListener listener) {
        notifyInitReadyInternal(listener);
    }

    public static void onTokenComplete(SharedPreferenceManager sharedPreference, Context context, OnElbeRelInitializeListener listener, Task<String> task) {
        handleTokenTask(sharedPreference, context, listener, task);
    }

    public static void requestToken(SharedPreferenceManager sharedPreference, Context context, OnElbeRelInitializeListener listener) {
        registerGcmToken(sharedPreference, context, listener);
    }

    private static void notifyInitReadyInternal(OnElbeRelInitializeListener listener) {
        ElbeRelCoordinator.getInitLatch().countDown();

        if (listener != null) {
            listener.onElbeRelReady();
        }
    }

    private static void registerGcmToken(SharedPreferenceManager sharedPreference, Context context, OnElbeRelInitializeListener listener) {
        // With push disabled, initLatch is released and ready is reported here.
        boolean isGcmEnabled = sharedPreference.getBoolean("KEY_IS_GCM_ENABLED", false);

        if (isGcmEnabled) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    new InitializeTaskCallback(sharedPreference, context, listener, 3));
        } else {
            notifyInitReadyInternal(listener);
        }
    }

    private static void handleTokenTask(SharedPreferenceManager sharedPreference, Context context, OnElbeRelInitializeListener listener, Task<String> task) {
        // An unsuccessful token task ends here: nothing is stored or sent and the listener hears
        // nothing.
        if (!task.isSuccessful()) return;

        String token = task.getResult();

        // The token is stored before the send and registered as new (isTokenUpdate false), with
        // the listener passed along for the reply.
        sharedPreference.putString("KEY_GCM_TOKEN", token);
        ElbeRelCoordinator.sendDeviceTokenAsync(context, token, false, new InitializeErrorCallback(listener, 3), listener);
    }
}
