/*
 * Coordinates the SDK's work as static methods: initialization, push-token registration, location
 * tracking, user attributes, activity logs, devices, messages and unique codes, each sent as a
 * request on the queue that LocationClient supplies. Shared state lives in static fields, namely
 * three CountDownLatch objects each made with a count of one and a 404 retry counter, plus values
 * stored through SharedPreferenceManager and AppPrefs. initLatch is made by each initialize call
 * and counted down when that run finishes or fails. uniqueCodeLatch is made by each unique-code
 * submit, and many request methods wait up to 10 s on it; deviceTokenLatch is made by
 * registerDevice, and a submit waits up to 3 s on it. Many public methods just forward to private
 * ones, and the InBackground forms start a new Thread so callers do not block.
 */
package jp.elberel.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import compat.PermissionHelper;
import app.data.AppPrefs;
import app.request.BaseRequest;
import app.request.DevicesRequest;
import app.request.JsonApiRequest;
import app.request.PsycoFrameRequest;
import app.tracking.ActivityLogSession;
import app.tracking.LocationClient;
import util.ListHelper;

import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.callback.OnElbeRelInitializeListener;
import jp.elberel.sdk.callback.OnMessagesCountApiListener;
import jp.elberel.sdk.callback.OnMessagesDetailApiListener;
import jp.elberel.sdk.callback.OnMessagesListApiListener;
import jp.elberel.sdk.callback.OnUniqueCodeApiListener;
import jp.elberel.sdk.callback.OnUserApiListener;
import jp.elberel.sdk.callback.OnUserAttributesApiListener;
import jp.elberel.sdk.callback.OnUserAttributesSendListener;
import jp.elberel.sdk.callback.OnUserIdChangedListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.model.builder.ElbeRelBuilders;
import jp.elberel.sdk.response.ActivityLogsResponse;
import jp.elberel.sdk.response.DevicesResponse;
import jp.elberel.sdk.response.PsycoFrameResponse;
import jp.elberel.sdk.response.UserAttributes;
import jp.elberel.sdk.response.UsersResponse;

import network.ApiError;
import network.ErrorListener;
import network.RequestQueue;
import network.ResponseListener;

/**
 * Every member is static; instances carry no state.
 */
final class ElbeRelCoordinator {

    // ========================================================================
    // Fields
    // ========================================================================

    private static int retryCount = 0;
    /**
     * Made anew by each initialize call. waitAndRegisterDevice checks it for null before waiting;
     * the countDown calls in this class do not, so they depend on an initialize call having run.
     */
    private static CountDownLatch initLatch;
    /**
     * Made anew by each registerDevice call. submitUniqueCodeIfReady waits on it for up to 3 s,
     * and it is counted down by releaseTokenLatch, releaseDeviceTokenLatchNow and the catch in
     * deleteDeviceToken.
     */
    private static CountDownLatch deviceTokenLatch;
    /**
     * Set by submitUniqueCode and counted down by its success and error handlers; request methods
     * read the field just before waiting, so each waits on the submission set last.
     */
    private static CountDownLatch uniqueCodeLatch;

    ElbeRelCoordinator() {
    }

    // ========================================================================
    // Initialization
    // ========================================================================

    public static void initializeWithListener(Context context, String appKey,
                                                String senderId,
                                                OnElbeRelInitializeListener listener) {
        // A fresh latch per call, so a 404 retry from retryInitOnError also replaces it, and later
        // waiters block on the latest run's latch.
        initLatch = new CountDownLatch(1);

        // SAVE APP KEY, APP VERSION AND GCM SENDER ID TO SHARED PREFERENCE
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);

        sharedPreference.putString("APP_KEY", appKey);
        // The 404 retry in retryInitOnError reads APP_KEY back from here.
        sharedPreference.putString("KEY_GCM_SENDER_ID", senderId);

        PackageManager manager = context.getPackageManager();
        String appVersion;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // A null versionName is kept as is here, while initializeSdk replaces it with a fixed
            // default.
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            // A missing package yields an empty version instead of stopping init.
            appVersion = "";
        }
        sharedPreference.putString("APP_VERSION", appVersion);

        // CHECK USER ID AND DEVICE ID EXIST OR NOT
        String userId = AppPrefs.getUserId(context);
        String deviceId = AppPrefs.getDeviceId(context);

        // Example: a fresh install has neither ID and calls the init API. A device ID without a
        // user ID fetches the device record to recover the user ID. A stored user ID, with or
        // without a device ID, goes straight to the runnable.
        if (userId == null && deviceId == null) {
            // CALL INIT API IF BOTH USER ID AND DEVICE ID ARE NULL
            fetchInitAsync(context,
                    new InitializeTaskCallback(sharedPreference, context, listener, 1),
                    new InitializeErrorCallback(listener, 1));

        } else if (userId == null) {
            // CALL GET DEVICE API IF USER ID IS NULL
            fetchDevicesForInit(context, new DeviceInitListener(context, sharedPreference, listener));

        } else {
            // REGISTER GCM TOKEN ASYNC
            Thread task = new Thread(new InitializeRunnable(sharedPreference, context, listener, 1));
            // getState() is always NEW for a Thread built just above, so start() always runs; the
            // same check recurs at each thread start in this class.
            if (task.getState() == Thread.State.NEW) task.start();
        }

        // Runs on every call, whichever branch was taken, reapplying the saved location setting
        // (off when never set).
        updateLocationTracking(context, sharedPreference.getBoolean("KEY_IS_LOCATION_ENABLED", false));
    }

    public static void initializeSdk(Context context, String appKey, String senderId) {
        // Same steps as initializeWithListener, but results go to ResponseCallback,
        // ActionCallback, DeviceUserIdListener and ManagerRunnable, none of which is given an app
        // listener.
        initLatch = new CountDownLatch(1);

        // SAVE APP KEY, APP VERSION AND GCM SENDER ID TO SHARED PREFERENCE
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);

        sharedPreference.putString("APP_KEY", appKey);
        sharedPreference.putString("KEY_GCM_SENDER_ID", senderId);

    	PackageManager manager = context.getPackageManager();
    	String appVersion;
    	try {
    		PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        	// Unlike initializeWithListener, a null versionName becomes a fixed default.
        	appVersion = (info.versionName == null) ? "1.3.0" : info.versionName;
     	} catch (PackageManager.NameNotFoundException ex) {
     		ex.printStackTrace();
     		appVersion = "";
     	}
        sharedPreference.putString("APP_VERSION", appVersion);

        // CHECK USER ID AND DEVICE ID EXIST OR NOT
        String userId = AppPrefs.getUserId(context);
        String deviceId = AppPrefs.getDeviceId(context);

        if (userId == null && deviceId == null) {
            // CALL INIT API IF BOTH USER ID AND DEVICE ID ARE NULL
            fetchInitAsync(context, new ResponseCallback(2, sharedPreference, context), new ActionCallback(6));

        } else if (userId == null) {
            // CALL GET DEVICE API IF USER ID IS NULL
            fetchDevicesForInit(context, new DeviceUserIdListener(context, sharedPreference));

        } else {
            // REGISTER GCM TOKEN ASYNC
            Thread task = new Thread(new ManagerRunnable(sharedPreference, context, 2));
            // Token registration continues off the caller's thread.
            if (task.getState() == Thread.State.NEW) task.start();
        }

        updateLocationTracking(context, sharedPreference.getBoolean("KEY_IS_LOCATION_ENABLED", false));
    }

    public static void onInitCompleted(OnElbeRelInitializeListener listener) {
        notifyInitCompleted(listener);
    }

    /**
     * The latch is released before the listener runs, so threads blocked in waitAndRegisterDevice
     * may proceed concurrently with onElbeRelReady.
     */
    private static void notifyInitCompleted(OnElbeRelInitializeListener listener) {
        initLatch.countDown();

        if (listener != null) {
            listener.onElbeRelReady();
        }
    }

    public static void onInitFailed(OnElbeRelInitializeListener listener, ApiError error) {
        notifyInitError(listener, error);
    }

    private static void notifyInitError(OnElbeRelInitializeListener listener, ApiError error) {
        // Released before the listener is told, so waiters resume on failure too.
        initLatch.countDown();

        if (listener != null) {
            // Example: a 404 reply passes 404; an error with no networkResponse passes -1.
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            listener.onInitializeFailed(error.getMessage(), code);
        }
    }

    public static void fetchInitAsync(final Context context,
                                               ResponseListener listener,
                                               ErrorListener errorListener) {
        // Only queues the request and returns; the reply reaches whichever listener and error
        // listener the caller supplied.
        JsonApiRequest request = ApiRequestFactory.newUsersRequest(context,
                1,
                ApiRequestFactory.buildInitParams(context),
                listener,
                errorListener);

        enqueueRequest(context, request);
    }

    public static void onUserRegistered(SharedPreferenceManager sharedPreference, Context context, UsersResponse response) {
        storeUserId(sharedPreference, context, response);
    }

    private static void storeUserId(SharedPreferenceManager sharedPreference, final Context context, UsersResponse response) {
        String userId = response.getUser().getId();
        // Written through SharedPreferenceManager under KEY_USER_ID, the key getUserId reads.
        sharedPreference.putString("KEY_USER_ID", userId);

        // Token registration continues on a new thread once the user ID is saved.
        Thread task = new Thread(new ManagerRunnable(sharedPreference, context, 0));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void onDeviceRegisterFailed(SharedPreferenceManager manager,
                                              Context context,
                                              OnElbeRelInitializeListener listener,
                                              CompletionCallback completion,
                                              ApiError error) {
        retryInitOnError(manager, context, listener, completion, error);
    }

    private static void retryInitOnError(SharedPreferenceManager manager,
                                         final Context context,
                                         final OnElbeRelInitializeListener listener,
                                         CompletionCallback completion,
                                         ApiError error) {

        // A 404 re-runs the whole initialization up to 3 times. Clearing the user ID keeps the
        // retry off the token-only branch. The retry passes an empty sender ID, which overwrites
        // the stored KEY_GCM_SENDER_ID. On the fourth consecutive 404, as on any other error, the
        // counter goes back to 0 and completion is called.
        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            // Without a stored app key there is nothing to re-initialize with, so the error falls
            // through to completion.
            String appKey = manager.getString("APP_KEY", null);

            // Example: counts 0, 1 and 2 pass and become 1, 2 and 3; at 3 the check fails.
            if (appKey != null && retryCount < 3) {
                retryCount++;
                AppPrefs.setUserId(context, null);
                ElbeRelCoordinator.initializeWithListener(context, appKey, "", listener);
                // No completion call here; the new init run reports through its own callbacks.
                return;
            }
        }

        // RESET RETRY VARIABLES
        retryCount = 0;

        // Reached by every error that does not retry, non-404 ones included.
        completion.onComplete();
    }

    public static void onDeviceRegistered(SharedPreferenceManager sharedPreference, CompletionCallback completion, DevicesResponse response) {
        storeDeviceIdAndNotify(sharedPreference, completion, response);
    }

    private static void storeDeviceIdAndNotify(SharedPreferenceManager sharedPreference, CompletionCallback completion, DevicesResponse response) {

        // RESET RETRY VARIABLES
        retryCount = 0;

        DevicesResponse.Devices devices = response.getDevice();

        // With no device record, returns before storing anything or calling completion; retryCount
        // has still been reset.
        if (devices == null) return;

        String deviceId = devices.getId();

        // SAVE DEVICE ID TO SHARED PREFERENCE
        sharedPreference.putString("KEY_DEVICE_ID", deviceId);

        // Completion runs only after the device ID is saved, so it can rely on KEY_DEVICE_ID.
        completion.onComplete();
    }

    // ========================================================================
    // Tracking
    // ========================================================================

    public static void saveUserId(Context context, String userId) {
        AppPrefs.setUserId(context, userId);
    }

    /**
     * Does nothing until a user ID exists, so a message ID set before init is dropped.
     */
    public static void setActivityMessageId(Context context, String messageId) {

        // CHECK USER ID EXIST OR NOT
        if (!AppPrefs.hasUserId(context)) return;

        // SET MESSAGE ID
        ActivityLogSession logSession = ActivityLogSession.getInstance(context);
        logSession.setMessageId(messageId);
    }

    public static void sendActivityLogAsync(Context context, int activityType, int activityStatus) {
        // Runs on a new thread because sendActivityLog may block up to 10 s on uniqueCodeLatch.
        Thread task = new Thread(() -> sendActivityLog(context, activityType, activityStatus));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    /**
     * Like setActivityMessageId, a no-op while no user ID is stored.
     */
    public static void clearActivitySession(Context context) {

        // CHECK USER ID EXIST OR NOT
        if (!AppPrefs.hasUserId(context)) return;

        // CLEAR ACTIVITY SESSIONS
        ActivityLogSession logSession = ActivityLogSession.getInstance(context);
        logSession.clearSession();
    }

    public static void clearActivityMessageId(Context context) {

        // CHECK USER ID EXIST OR NOT
        if (!AppPrefs.hasUserId(context)) return;

        // CLEAR MESSAGE ID
        ActivityLogSession logSession = ActivityLogSession.getInstance(context);
        logSession.clearMessageId();
    }

    private static void sendActivityLog(Context context, int activityType, int activityStatus) {
        // Waits up to 10 s so a pending unique-code submission settles before the log is sent;
        // after a timeout or interrupt the log goes out anyway.
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // The session's builder is updated in place with type and status, then built for the
        // request; on error, CallbackAdapter receives that same builder.
        ActivityLogSession logSession = ActivityLogSession.getInstance(context);

        // GET ACTIVITY SESSION
        ElbeRelBuilders.ActivityLogBuilder builder = logSession.getLogBuilder();

        // UPDATE BUILDER
        builder.setActivityType(activityType).setActivityStatus(activityStatus);

        // SEND ACTIVITY LOG
        BaseRequest request = ApiRequestFactory.newActivityLogRequest(context,
                1, builder.build(),
                new ActionCallback(7), new CallbackAdapter(builder));

        // Queued through enqueueRequest, which does not start the queue.
        enqueueRequest(context, request);
    }

    /**
     * Returns 0 when no user ID is stored, otherwise the session's new ID.
     */
    public static long pushActivitySession(Context context) {

        // CHECK USER ID EXIST OR NOT
        if (!AppPrefs.hasUserId(context)) return 0;

        ActivityLogSession logSession = ActivityLogSession.getInstance(context);
        return logSession.newSessionId();
    }

    /**
     * Returns 0 when no user ID is stored, otherwise the ID popped from the session.
     */
    public static long popActivitySession(Context context) {

        // CHECK USER ID EXIST OR NOT
        if (!AppPrefs.hasUserId(context)) return 0;

        ActivityLogSession logSession = ActivityLogSession.getInstance(context);
        return logSession.popSessionId();
    }

    public static void onActivityLogsSent(ActivityLogsResponse response) {
        dispatchActivityLogs(response);
    }

    private static void dispatchActivityLogs(ActivityLogsResponse response) {
    }

    // ========================================================================
    // Notifications
    // ========================================================================

    public static void sendDeviceTokenAsync(Context context, String token, boolean isTokenUpdate,
                                     CompletionCallback completion,
                                     OnElbeRelInitializeListener listener) {

        // Sends on the calling thread; the reply arrives later through the request's callbacks.
        sendDeviceToken(context, token, isTokenUpdate, completion, listener);
    }

    private static void sendDeviceToken(Context context, String token, boolean isTokenUpdate,
                                        CompletionCallback completion,
                                        OnElbeRelInitializeListener listener) {
        // Example: isTokenUpdate true gives method 2 and false gives 1, following the
        // update-or-new choice callers make from the stored device ID.
        int method = isTokenUpdate ? 2 : 1;

        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);

        DevicesRequest request = ApiRequestFactory.newDeviceRequest(context,
                method,
                ApiRequestFactory.buildAppParams(context, token),
                new ResponseCallback(3, sharedPreference, completion),
                new UniqueCodeCallback(sharedPreference, context, listener, completion));

        RequestQueue queue = LocationClient.getInstance().getRequestQueue(context);
        queue.add(request);
        // Unlike enqueueRequest, the queue is started after the request is added.
        queue.start();
    }

    public static void onInitReady(OnElbeRelInitializeListener listener) {
        notifyInitReady(listener);
    }

    private static void notifyInitReady(OnElbeRelInitializeListener listener) {
        // Same two steps as notifyInitCompleted: release the latch, then report ready.
        initLatch.countDown();

        if (listener != null) {
            listener.onElbeRelReady();
        }
    }

    public static void onTokenTaskComplete(Context context, Task<String> task) {
        checkTokenTaskResult(context, task);
    }

    private static void checkTokenTaskResult(final Context context, Task<String> task) {
        // An unsuccessful token task is dropped without any send.
        if (!task.isSuccessful()) return;

        String token = task.getResult();

        // Always sent as an update, with no init listener.
        sendDeviceToken(context, token, true, new ActionCallback(8), null);
    }

    public static void registerUserId(final Context context, String originalId, String deviceId, final OnUserIdChangedListener listener) {

        // SHARED PREFERENCE MANAGER
        final SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);

        // Carries the original ID and device ID; the reply goes to ResponseCallback with the
        // user-ID listener, errors to ActionCallback.
        PsycoFrameRequest request = ApiRequestFactory.newPsycoFrameRequest(context,
                2,
                ApiRequestFactory.buildIdentifierParams(context, originalId, deviceId) ,
                new ResponseCallback(0, sharedPreference, listener),
                new ActionCallback(1));

        RequestQueue queue = LocationClient.getInstance().getRequestQueue(context);
        queue.add(request);
        queue.start();
    }

    public static void storeUserIdFromResponse(SharedPreferenceManager sharedPreference,
                                               OnUserIdChangedListener listener,
                                               PsycoFrameResponse response) {
        onPsycoFrameUser(sharedPreference, listener, response);
    }

    private static void onPsycoFrameUser(SharedPreferenceManager sharedPreference, OnUserIdChangedListener listener, PsycoFrameResponse response) {

        PsycoFrameResponse.Users user = response.getUser();
        // No user in the reply: nothing is stored and the listener is not called.
        if (user == null) return;

        // The listener below is called without a null check, so callers must pass one.
        String userId = user.getId();

        // SAVE USER ID TO SHARED PREFERENCE
        sharedPreference.putString("KEY_USER_ID", userId);

        // CALL CALLBACK
        listener.onUserIdChanged(userId);
    }

    // ========================================================================
    // Location Tracking
    // ========================================================================

    public static boolean isDevelopmentMode(Context context) {
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);
        // Defaults to false when never set.
        return sharedPreference.getBoolean("KEY_IS_DEVELOPMENT", false);
    }

    public static void setDevelopmentMode(Context context, boolean development) {
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);
        sharedPreference.putBoolean("KEY_IS_DEVELOPMENT", development);
    }

    public static void setGcmEnabled(final Context context, final boolean enabled) {

        // SHARED PREFERENCE MANAGER
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);
        // Saved before the thread starts, so the token paths that read KEY_IS_GCM_ENABLED see the
        // new value.
        sharedPreference.putBoolean("KEY_IS_GCM_ENABLED", enabled);

        // On a new thread because waitAndRegisterDevice can block on both latches, on the init
        // latch with no time limit.
        Thread task = new Thread(() -> waitAndRegisterDevice(context, enabled));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    private static void waitAndRegisterDevice(Context context, boolean enabled) {
        // Lets a pending unique-code submission finish first, for at most 10 s.
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // Waits for init only while no user ID is stored and an initialize call has run. Example:
        // enabling push right after initialize on a fresh install blocks here until that run
        // counts the latch down.
        if (!AppPrefs.hasUserId(context) && initLatch != null) {
            try {
                initLatch.await();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        registerDevice(context, enabled);
    }

    private static void registerDevice(final Context context, final boolean enabled) {
        // Made before the push check, so every call leaves a new latch for submitUniqueCodeIfReady
        // to wait on, up to 3 s.
        deviceTokenLatch = new CountDownLatch(1);

        final SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);

        if (enabled) {
            // CHECK GCM TOKEN EXIST OR NOT
            String token = AppPrefs.getGcmToken(context);

            // A stored token means nothing is fetched or sent here; only a missing one triggers a
            // fetch, whose result goes to CallbackAdapter.
            if (token == null) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                        new CallbackAdapter(context));
            }

        } else {
            // CHECK GCM SENDER ID EXIST OR NOT
            String senderId = sharedPreference
                    .getString("KEY_GCM_SENDER_ID", null);

            // With no sender ID stored, returns before starting the runnable.
            if (senderId == null) return;

            Thread task = new Thread(new ManagerRunnable(sharedPreference, context, 1));
            // Started without the NEW check used elsewhere; a Thread just built is NEW anyway.
            task.start();
        }
    }

    public static void setLocationEnabled(Context context, boolean enabled) {
        int permission = PermissionHelper.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Without fine-location permission, returns before saving, so the stored setting is left
        // as it was.
        if (permission != PackageManager.PERMISSION_GRANTED) return;

        updateLocationTracking(context, enabled);
    }

    private static void updateLocationTracking(Context context, boolean enabled) {
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);

        // SAVE LOCATION TRACKING SETTING TO SHARED PREFERENCE
        sharedPreference.putBoolean("KEY_IS_LOCATION_ENABLED", enabled);

        // The setting was saved first, so it persists without permission; tracking itself only
        // starts or stops with permission.
        int permission = PermissionHelper.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) return;

        if (enabled) {
            // Both connection callbacks are empty; connection failures go to onConnectionResult,
            // and connect() below opens the connection.
            LocationClient.getInstance().start(context, new GoogleApiClient.ConnectionCallbacks() {

                @Override
                public void onConnected(Bundle bundle) {

                }

                @Override
                public void onConnectionSuspended(int cause) {

                }
            }, result -> onConnectionResult(result));

            LocationClient.getInstance().connect();

        } else {
            LocationClient.getInstance().disconnect();
        }
    }

    private static void onConnectionResult(ConnectionResult result) {

    }

    public static void stopLocationTracking(Context context) {
        // Leaves the saved KEY_IS_LOCATION_ENABLED untouched, so the next initialize call restarts
        // tracking if it was enabled and permission is granted.
        LocationClient.getInstance().disconnect();
    }

    public static void requestTokenOrNotify(SharedPreferenceManager sharedPreference,
                                            Context context,
                                            OnElbeRelInitializeListener listener) {
        checkGcmAndNotify(sharedPreference, context, listener);
    }

    private static void checkGcmAndNotify(final SharedPreferenceManager sharedPreference,
                                  final Context context,
                                  final OnElbeRelInitializeListener listener) {
        // CHECK GCM SETTING
        boolean isGcmEnabled = sharedPreference.getBoolean("KEY_IS_GCM_ENABLED", false);

        // With push disabled, initLatch is released and ready is reported here.
        if (isGcmEnabled) {
            // GET TOKEN ASYNC
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    new InitializeTaskCallback(sharedPreference, context, listener, 0));

        } else {
            // notifyInitCompleted and notifyInitReady do the same two steps in the same order.
            notifyInitCompleted(listener);
        }
    }

    public static void requestTokenAndNotify(SharedPreferenceManager sharedPreference,
                                             Context context,
                                             OnElbeRelInitializeListener listener) {
        checkGcmTokenAndNotify(sharedPreference, context, listener);
    }

    private static void checkGcmTokenAndNotify(final SharedPreferenceManager sharedPreference,
                                               final Context context,
                                               final OnElbeRelInitializeListener listener) {
        // CHECK GCM SETTING
        boolean isGcmEnabled = sharedPreference.getBoolean("KEY_IS_GCM_ENABLED", false);

        // Mirrors checkGcmAndNotify with a different InitializeTaskCallback argument, and
        // notifyInitReady for push off.
        if (isGcmEnabled) {
            // GET TOKEN ASYNC
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    new InitializeTaskCallback(sharedPreference, context, listener, 2));

        } else {
            notifyInitReady(listener);
        }
    }

    public static void onRegisterTokenComplete(SharedPreferenceManager sharedPreference,
                                               Context context,
                                               OnElbeRelInitializeListener listener,
                                               Task<String> task) {
        handleRegisterToken(sharedPreference, context, listener, task);
    }

    private static void handleRegisterToken(SharedPreferenceManager sharedPreference,
                                            Context context,
                                            OnElbeRelInitializeListener listener,
                                            Task<String> task) {

        // A failed token task ends here without releasing initLatch or telling the listener.
        if (!task.isSuccessful()) return;

        String token = task.getResult();

        // SAVE TOKEN TO SHARED PREFERENCE
        sharedPreference.putString("KEY_GCM_TOKEN", token);

        // Registered as new (isTokenUpdate false) after the token is stored; the listener goes
        // along for the reply.
        sendDeviceToken(context, token, false, new InitializeErrorCallback(listener, 0), listener);
    }

    public static void onDeviceTokenRefreshed(String deviceId,
                                              SharedPreferenceManager manager,
                                              Context context,
                                              Task<String> task) {
        handleDeviceTokenRefresh(deviceId, manager, context, task);
    }

    private static void handleDeviceTokenRefresh(String deviceId,
                                                 SharedPreferenceManager manager,
                                                 Context context,
                                                 Task<String> task) {

        if (!task.isSuccessful()) return;

        String token = task.getResult();

        // A non-null deviceId value marks the send as an update; null registers the device as new.
        boolean isTokenUpdate = deviceId != null;

        manager.putString("KEY_GCM_TOKEN", token);

        // Sent with no init listener; ActionCallback receives the reply.
        sendDeviceToken(context, token, isTokenUpdate, new ActionCallback(2), null);
    }

    public static void onFcmTokenRefreshed(String deviceId,
                                           SharedPreferenceManager sharedPreference,
                                           Context context,
                                           Task<String> task) {
        handleFcmTokenRefresh(deviceId, sharedPreference, context, task);
    }

    private static void handleFcmTokenRefresh(String deviceId,
                                              SharedPreferenceManager sharedPreference,
                                              Context context,
                                              Task<String> task) {

        if (!task.isSuccessful()) return;

        String token = task.getResult();

        // Same update-or-new rule as handleDeviceTokenRefresh.
        boolean isTokenUpdate = deviceId != null;

        sharedPreference.putString("KEY_GCM_TOKEN", token);

        sendDeviceToken(context, token, isTokenUpdate, new ActionCallback(3), null);
    }

    public static void registerGcm(SharedPreferenceManager sharedPreference, Context context) {
        checkGcmRegistration(sharedPreference, context);
    }

    private static void checkGcmRegistration(final SharedPreferenceManager sharedPreference,
                                             final Context context) {

        // CHECK GCM SETTING AND DEVICE ID
        boolean isGcmEnabled = sharedPreference.getBoolean("KEY_IS_GCM_ENABLED", false);
        // Read now and passed to TaskCompleteListener, so the update-or-new choice uses the device
        // ID as of this call.
        String deviceId = sharedPreference.getString("KEY_DEVICE_ID", null);

        // Example: push off with a device ID stored sends a null token as an update; push off on a
        // never-registered device sends a null token as a new registration.
        if (isGcmEnabled) {
            // GET TOKEN ASYNC
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    new TaskCompleteListener(deviceId, sharedPreference, context, 0));
        } else {
            // CALL REGISTER DEVICE API
            sendDeviceToken(context, null, deviceId != null, new ActionCallback(4), null);
        }
    }

    public static void refreshGcmTokenStatus(SharedPreferenceManager sharedPreference, Context context) {
        checkGcmTokenStatus(sharedPreference, context);
    }

    /**
     * Same steps as checkGcmRegistration; only the callback arguments differ.
     */
    private static void checkGcmTokenStatus(SharedPreferenceManager sharedPreference, Context context) {
        // CHECK GCM SETTING AND DEVICE ID
        boolean isGcmEnabled = sharedPreference.getBoolean("KEY_IS_GCM_ENABLED", false);
        String deviceId = sharedPreference.getString("KEY_DEVICE_ID", null);

        if (isGcmEnabled) {
            // GET TOKEN ASYNC
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    new TaskCompleteListener(deviceId, sharedPreference, context, 1));
        } else {
            // CALL REGISTER DEVICE API
            sendDeviceToken(context, null, deviceId != null, new ActionCallback(5), null);
        }
    }

    public static void removeDeviceToken(SharedPreferenceManager sharedPreference, Context context) {
        deleteDeviceToken(sharedPreference, context);
    }

    private static void deleteDeviceToken(SharedPreferenceManager sharedPreference, Context context) {
        try {
            // FirebaseMessaging.deleteToken() returns a Task that is not awaited, so the clear and
            // send below run while the deletion may still be pending.
            FirebaseMessaging.getInstance().deleteToken();

            // SAVE TOKEN TO SHARED PREFERENCE
            sharedPreference.putString("KEY_GCM_TOKEN", null);

            // A null token, sent as an update.
            sendDeviceToken(context, null, true, new ActionCallback(0), null);

        } catch (Exception ex) {
            // Only exceptions thrown synchronously land here; the latch is released so a
            // unique-code submit waiting on it can go on.
            deviceTokenLatch.countDown();
            ex.printStackTrace();
        }
    }

    public static void completeDeviceToken() {
        releaseTokenLatch();
    }

    private static void releaseTokenLatch() {
        // Counts down whichever latch the latest registerDevice call made.
        deviceTokenLatch.countDown();
    }

    // ========================================================================
    // User Attributes
    // ========================================================================

    public static void sendUserAttributesJson(Context context, String json, OnUserAttributesSendListener listener) {

        // Gson maps the JSON onto UserAttribute; malformed JSON throws JsonSyntaxException on the
        // caller's thread, before any request is built.
        UserAttributes.UserAttribute userAttribute = new Gson().fromJson(json, UserAttributes.UserAttribute.class);

        ElbeRelBuilders.UserAttributesBuilder builder = new ElbeRelBuilders.UserAttributesBuilder(context, userAttribute);

        sendUserAttributesAsync(context, builder, listener);
    }

    public static void sendUserAttributesAsync(Context context, ElbeRelBuilders.UserAttributesBuilder builder, OnUserAttributesSendListener listener) {
        // The send runs on a new thread because sendUserAttributes may block up to 10 s on
        // uniqueCodeLatch.
        Thread task = new Thread(new TaskRunnable(context, builder, listener, 1));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void sendUserAttributes(Context context, ElbeRelBuilders.UserAttributesBuilder builder, OnUserAttributesSendListener listener) {
        // Blocks the caller for up to 10 s while a unique-code submission is pending.
        sendUserAttributesSync(context, builder, listener);
    }

    private static void sendUserAttributesSync(Context context, ElbeRelBuilders.UserAttributesBuilder builder, OnUserAttributesSendListener listener) {
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // SEND USER ATTRIBUTES
        BaseRequest request = ApiRequestFactory.newUserAttributesRequest(context,
                1, builder.build(),
                new CallbackAdapter(listener),
                new ResponseCallback(1, listener, builder));

        // Queued without starting the queue; errors reach ResponseCallback with the listener and
        // builder.
        enqueueRequest(context, request);
    }

    public static void onActivityLogFailed(ElbeRelBuilders.ActivityLogBuilder builder, ApiError error) {
        buildActivityLog(builder, error);
    }

    private static void buildActivityLog(ElbeRelBuilders.ActivityLogBuilder builder, ApiError error) {
        builder.build();
    }

    public static void ignoreRequestError(ApiError error) {
        ignoreError(error);
    }

    private static void ignoreError(ApiError error) {
    }

    // ========================================================================
    // User API
    // ========================================================================

    public static void fetchUserAttributesAsync(Context context, OnUserAttributesApiListener listener) {

        // CHECK USER ID EXIST OR NOT
        if (!AppPrefs.hasUserId(context)) {
            // Without a user ID the listener gets onFailGetUser with code -1 and no request is
            // sent. Unlike the other fetches, this method never waits on uniqueCodeLatch.
            if (listener != null) {
                listener.onFailGetUser("ElbeRel not initialized", -1);
            }
            return;
        }

        // GET USER ATTRIBUTES
        BaseRequest request = ApiRequestFactory.newUserAttributesRequest(context,
                0, null,
                new UserAttributesApiCallback(listener),
                new UserAttributesApiCallback(listener));

        enqueueRequest(context, request);
    }

    public static void fetchUserInBackground(Context context, OnUserApiListener listener) {
        // A new thread keeps the caller from blocking on the unique-code wait.
        Thread task = new Thread(new ListenerRunnable(context, listener, 3));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void fetchUser(Context context, OnUserApiListener listener) {
        fetchUserSync(context, listener);
    }

    /**
     * Waits up to 10 s for a pending submission, then queues the users request; both callbacks are
     * UserApiCallback objects for the same listener.
     */
    private static void fetchUserSync(Context context, OnUserApiListener listener) {
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // GET USER
        BaseRequest request = ApiRequestFactory.newUsersRequest(context,
                0, null,
                new UserApiCallback(listener),
                new UserApiCallback(listener));

        enqueueRequest(context, request);
    }

    // ========================================================================
    // Devices API
    // ========================================================================

    public static void fetchDevicesInBackground(Context context, OnDevicesApiListener listener) {
        // DevicesFetchTask does the wait and queues the request on the new thread.
        Thread task = new Thread(new DevicesFetchTask(context, listener));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void fetchDevices(Context context, OnDevicesApiListener listener) {
        fetchDevicesNow(context, listener);
    }

    private static void fetchDevicesNow(Context context, OnDevicesApiListener listener) {
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // Same devices request as DevicesFetchTask, but its two DevicesApiCallback objects get
        // different arguments.
        ElbeRelCoordinator.enqueueRequest(context, ApiRequestFactory.newDeviceRequest(context,
                0, null,
                new DevicesApiCallback(listener, 0),
                new DevicesApiCallback(listener, 1)));
    }

    private static void fetchDevicesForInit(Context context, OnDevicesApiListener listener) {
        // Private, so only the two initialize methods use it; the listener passed in decides what
        // is done with the device record.
        Thread task = new Thread(new ListenerRunnable(context, listener, 1));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    // ========================================================================
    // Devices
    // ========================================================================

    public static void onFcmTokenComplete(SharedPreferenceManager sharedPreference,
                                          Context context,
                                          OnElbeRelInitializeListener listener,
                                          Task<String> task) {
        handleFcmTokenTask(sharedPreference, context, listener, task);
    }

    private static void handleFcmTokenTask(SharedPreferenceManager sharedPreference,
                                           Context context,
                                           OnElbeRelInitializeListener listener,
                                           Task<String> task) {
        // Same steps as handleRegisterToken apart from the InitializeErrorCallback argument.
        if (!task.isSuccessful()) return;

        String token = task.getResult();

        sharedPreference.putString("KEY_GCM_TOKEN", token);
        sendDeviceToken(context, token, false, new InitializeErrorCallback(listener, 2), listener);
    }

    // ========================================================================
    // Messages
    // ========================================================================

    private static void fetchMessageDetailSync(Context context, String messageId, OnMessagesDetailApiListener listener) {
        // The message calls share this wait: up to 10 s for a pending unique-code submission, then
        // the request is queued regardless.
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // GET MESSAGE DETAIL
        BaseRequest request = ApiRequestFactory.getMessageDetail(context, messageId, listener);
        enqueueRequest(context, request);
    }

    private static void fetchMessagesCountSync(Context context, OnMessagesCountApiListener listener) {
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // GET MESSAGES COUNT
        BaseRequest request = ApiRequestFactory.getMessagesCount(context, listener);
        enqueueRequest(context, request);
    }

    private static void fetchMessagesListSync(Context context, OnMessagesListApiListener listener) {
        if (uniqueCodeLatch != null) {
            try {
                uniqueCodeLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // GET MESSAGES LIST
        BaseRequest request = ApiRequestFactory.getMessagesList(context, listener);
        enqueueRequest(context, request);
    }

    /**
     * Blocks the caller while a unique-code submission is pending; fetchMessagesListInBackground
     * avoids that by using a new thread.
     */
    public static void fetchMessagesList(Context context, OnMessagesListApiListener listener) {
        fetchMessagesListSync(context, listener);
    }

    public static void fetchMessagesListInBackground(Context context, OnMessagesListApiListener listener) {
        Thread task = new Thread(new ListenerRunnable(context, listener, 0));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void fetchMessageDetailAsync(Context context, String messageId, OnMessagesDetailApiListener listener) {
        // The message ID travels with the listener to a TaskRunnable on a new thread.
        Thread task = new Thread(new TaskRunnable(context, messageId, listener, 0));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void fetchMessageDetail(Context context, String messageId, OnMessagesDetailApiListener listener) {
        fetchMessageDetailSync(context, messageId, listener);
    }

    public static void fetchMessagesCount(Context context, OnMessagesCountApiListener listener) {
        fetchMessagesCountSync(context, listener);
    }

    public static void fetchMessagesCountInBackground(Context context, OnMessagesCountApiListener listener) {
        Thread task = new Thread(new ListenerRunnable(context, listener, 2));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    // ========================================================================
    // Notifications
    // ========================================================================

    public static void completeDeviceTokenNow() {
        releaseDeviceTokenLatchNow();
    }

    private static void releaseDeviceTokenLatchNow() {
        // Same single step as releaseTokenLatch.
        deviceTokenLatch.countDown();
    }

    // ========================================================================
    // User ID
    // ========================================================================

    public static String getUserId(Context context) {
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);
        // Reads KEY_USER_ID from SharedPreferenceManager; null when never stored.
        return sharedPreference.getString("KEY_USER_ID", null);
    }

    public static void clearUniqueCode(Context context, OnUserIdChangedListener listener, OnUniqueCodeApiListener uniqueCodeListener) {

        // CHECK USER ID EXIST OR NOT
        if (!AppPrefs.hasUserId(context)) return;

        // With no user ID stored, returns without any listener call.
        Thread task = new Thread(new UniqueCodeTask(context, listener, uniqueCodeListener));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void submitUniqueCodeAsync(Context context, String code, ElbeRel.UniqueCodeType codeType, OnUserIdChangedListener listener, OnUniqueCodeApiListener uniqueCodeListener) {
        // On a new thread because submitUniqueCodeIfReady can wait up to 3 s.
        Thread task = new Thread(() -> submitUniqueCodeIfReady(context, code, codeType, listener, uniqueCodeListener));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    private static void submitUniqueCodeIfReady(Context context, String code, ElbeRel.UniqueCodeType codeType, OnUserIdChangedListener listener, OnUniqueCodeApiListener uniqueCodeListener) {
        // Once registerDevice has created deviceTokenLatch, the submit waits at most 3 s for token
        // registration.
        if (deviceTokenLatch != null) {
            try {
                deviceTokenLatch.await(3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // Reached once the latch is released, after 3 s, or at once when no registerDevice call
        // has made the latch.
        submitUniqueCode(context, code, codeType, listener, uniqueCodeListener);
    }

    private static void submitUniqueCode(Context context, String code, ElbeRel.UniqueCodeType codeType, OnUserIdChangedListener listener, OnUniqueCodeApiListener uniqueCodeListener) {

        String prefix;
        // Each sendable type maps to a fixed prefix ending in a colon; getUserUniqueCode strips
        // everything through the first colon when reading the code back.
        switch (codeType) {
            case FP_ORIGINAL:
                prefix = "original:";
                break;
            case FP_FACEBOOK:
                prefix = "facebook:";
                break;
            case FP_TWITTER:
                prefix = "twitter:";
                break;
            case FP_SERVER:
                codeType.toString();
                return;
            default:
                return;
        }

        // Created after the type check, so FP_SERVER or an unknown type sends nothing and holds no
        // waiter.
        uniqueCodeLatch = new CountDownLatch(1);

        String fpuid = ListHelper.concat(prefix, code);

        // Noted before the ID is cleared below, so the reply handler can tell whether the user
        // changed.
        String userId = AppPrefs.getUserId(context);
        String deviceId = AppPrefs.getDeviceId(context);

        // Stored in prefixed form, the form getUserUniqueCode parses.
        AppPrefs.setUserUniqueCode(context, fpuid);

        JsonApiRequest request = ApiRequestFactory.newUsersRequest(context,
                2,
                ApiRequestFactory.buildUserParams(context, fpuid, deviceId),
                new UniqueCodeCallback(context, listener, userId, uniqueCodeListener, 0),
                new ErrorForwarder(listener, uniqueCodeListener, 0));

        // CLEAR USER ID IN APP PREFS
        AppPrefs.setUserId(context, null);

        // The user ID is cleared before queueing, so until the reply arrives hasUserId is false
        // and calls such as setActivityMessageId do nothing.
        enqueueRequest(context, request);
    }

    public static void handleUniqueCodeUser(Context context,
                                            OnUserIdChangedListener listener,
                                            String previousId,
                                            OnUniqueCodeApiListener uniqueCodeListener,
                                            UsersResponse response) {
        handleUniqueCodeResponse(context, listener, previousId, uniqueCodeListener, response);
    }

    private static void handleUniqueCodeResponse(Context context, OnUserIdChangedListener userListener, String oldUserId, OnUniqueCodeApiListener listener, UsersResponse response) {

        String newUserId = response.getUser().getId();

        // The server's ID replaces the one cleared at submit.
        AppPrefs.setUserId(context, newUserId);

        // Example: old "u1" and new "u1" skip the change callback; new "u2" calls
        // onUserIdChanged("u2"); a null old ID always differs.
        if (userListener != null && !newUserId.equals(oldUserId)) {
            userListener.onUserIdChanged(newUserId);
        }

        if (listener != null) {
            listener.onSuccessSendUniqueCode(response);
        }

        // Counted down only after the new ID is saved and listeners have run, so waiting requests
        // see the new ID.
        uniqueCodeLatch.countDown();
    }

    public static void onUniqueCodeError(OnUserIdChangedListener listener,
                                         OnUniqueCodeApiListener uniqueCodeListener,
                                         ApiError error) {
        dispatchUniqueCodeError(listener, uniqueCodeListener, error);
    }

    private static void dispatchUniqueCodeError(OnUserIdChangedListener userListener, OnUniqueCodeApiListener listener, ApiError error) {

        if (listener != null) {
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            listener.onFailSendUniqueCode(error.getMessage(), code);
        }

        // Released on failure too, so waiting requests proceed; the user ID cleared at submit
        // stays cleared.
        uniqueCodeLatch.countDown();
    }

    /**
     * This method and the four release methods after it each count initLatch down once and do
     * nothing else.
     */
    public static void completeInit() {
        releaseInitLatch();
    }

    private static void releaseInitLatch() {
        initLatch.countDown();
    }

    public static void completeInitAfterFcmRefresh() {
        releaseInitLatchAfterFcmRefresh();
    }

    private static void releaseInitLatchAfterFcmRefresh() {
        initLatch.countDown();
    }

    public static void onInitRequestFailed(ApiError error) {
        releaseInitLatchOnNetError(error);
    }

    private static void releaseInitLatchOnNetError(ApiError error) {
        initLatch.countDown();
    }

    public static void completeInitOnSend() {
        releaseInitLatchOnSend();
    }

    private static void releaseInitLatchOnSend() {
        initLatch.countDown();
    }

    public static void completeInitOnUpdate() {
        releaseInitLatchOnUpdate();
    }

    private static void releaseInitLatchOnUpdate() {
        initLatch.countDown();
    }

    // ========================================================================
    // Latches
    // ========================================================================

    static interface CompletionCallback {
        /**
         * Invoked by storeDeviceIdAndNotify after the device ID is saved, and by retryInitOnError
         * when it makes no retry.
         */
        void onComplete();
    }

    public static void onDevicesLoaded(OnDevicesApiListener listener, DevicesResponse response) {
        dispatchDevicesSuccess(listener, response);
    }

    /**
     * Skips a null listener, as do the other dispatch helpers below.
     */
    private static void dispatchDevicesSuccess(OnDevicesApiListener listener, DevicesResponse response) {
        if (listener != null) {
            listener.onSuccessGetDevices(response);
        }
    }

    public static void onDevicesFailed(OnDevicesApiListener listener, ApiError error) {
        dispatchDevicesError(listener, error);
    }

    private static void dispatchDevicesError(OnDevicesApiListener listener, ApiError error) {
        if (listener != null) {
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            listener.onFailGetDevices(error.getMessage(), code);
        }
    }

    public static void onInitUserLoaded(SharedPreferenceManager sharedPreference,
                                        Context context,
                                        OnElbeRelInitializeListener listener,
                                        UsersResponse response) {
        storeUserAndRefresh(sharedPreference, context, listener, response);
    }

    private static void storeUserAndRefresh(SharedPreferenceManager sharedPreference,
                                            Context context,
                                            OnElbeRelInitializeListener listener,
                                            UsersResponse response) {
        sharedPreference.putString("KEY_USER_ID", response.getUser().getId());

        // Init continues on a new thread once the user ID is stored.
        Thread task = new Thread(new InitializeRunnable(sharedPreference, context, listener, 0));
        if (task.getState() == Thread.State.NEW) task.start();
    }

    public static void onUserLoaded(OnUserApiListener listener, UsersResponse response) {
        dispatchUserSuccess(listener, response);
    }

    private static void dispatchUserSuccess(OnUserApiListener listener, UsersResponse response) {
        if (listener != null) {
            listener.onSuccessGetUser(response);
        }
    }

    public static void onUserFailed(OnUserApiListener listener, ApiError error) {
        dispatchUserError(listener, error);
    }

    private static void dispatchUserError(OnUserApiListener listener, ApiError error) {
        if (listener != null) {
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            listener.onFailGetUser(error.getMessage(), code);
        }
    }

    // ========================================================================
    // Error Handling
    // ========================================================================

    public static void onUserAttributesLoaded(OnUserAttributesApiListener listener, UserAttributes response) {
        dispatchUserAttributes(listener, response);
    }

    private static void dispatchUserAttributes(OnUserAttributesApiListener listener, UserAttributes response) {
        if (listener != null) {
            listener.onSuccessGetUserAttributes(response);
        }
    }

    public static void onUserAttributesFailed(OnUserAttributesApiListener listener, ApiError error) {
        dispatchUserAttributesError(listener, error);
    }

    private static void dispatchUserAttributesError(OnUserAttributesApiListener listener, ApiError error) {
        if (listener != null) {
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            listener.onFailGetUser(error.getMessage(), code);
        }
    }

    public static void onUserAttributeSendFailed(
            OnUserAttributesSendListener listener,
            ElbeRelBuilders.UserAttributesBuilder builder,
            ApiError error) {
        dispatchAttributeSendError(listener, builder, error);
    }

    private static void dispatchAttributeSendError(
            OnUserAttributesSendListener listener,
            ElbeRelBuilders.UserAttributesBuilder builder,
            ApiError error) {
        if (listener != null) {
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            listener.onFailSendUserAttribute(error.getMessage(), code);
        }

        builder.build();
    }

    public static void onUserAttributeSent(OnUserAttributesSendListener listener, UserAttributes response) {
        dispatchAttributeSendSuccess(listener, response);
    }

    private static void dispatchAttributeSendSuccess(OnUserAttributesSendListener listener, UserAttributes response) {
        if (listener != null) {
            listener.onSuccessSendUserAttribute(response);
        }
    }

    // ========================================================================
    // Request Queue
    // ========================================================================

    private static void enqueueRequest(Context context, BaseRequest request) {
        // Adds without starting the queue; sendDeviceToken and registerUserId call start() after
        // adding.
        RequestQueue queue = LocationClient.getInstance().getRequestQueue(context);
        queue.add(request);
    }

    public static void sendRequest(Context context, BaseRequest request) {
        // Public entry to enqueueRequest, called from DevicesFetchTask and UniqueCodeTask.
        enqueueRequest(context, request);
    }

    public static String getUserUniqueCode(Context context) {
        SharedPreferenceManager sharedPreference = SharedPreferenceManager.getInstance(context);
        String fpUniqueCode = sharedPreference.getString("KEY_USER_UNIQUE_CODE", null);
        if (fpUniqueCode == null) return null;

        // Example: "original:abc" has its colon at index 8 and returns "abc"; with no colon,
        // indexOf gives -1 and substring(0) returns the whole string.
        int index = fpUniqueCode.indexOf(":");
        return fpUniqueCode.substring(index + 1, fpUniqueCode.length());
    }

    public static CountDownLatch getInitLatch() {
        // Null before the first initialize call; callers get the live latch.
        return initLatch;
    }

    public static CountDownLatch getUniqueCodeLatch() {
        // Null until the first submit with a sendable type; callers check for null before waiting.
        return uniqueCodeLatch;
    }
}
