package jp.elberel.sdk;

import android.content.Context;
import network.RequestQueueFactory;
import android.text.TextUtils;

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

import network.RequestQueue;

/**
 * This class provide many methods for using ElbeRel SDK.
 */
public final class ElbeRel {

    /**
     * unique code type.
     */
    public static enum UniqueCodeType {
        /**
         * Source type passed along with a unique code.
         */
        FP_ORIGINAL,
        FP_FACEBOOK,
        FP_TWITTER,
        FP_SERVER
    }

    /**
     * Messages, which send be ElbeRel.
     */
    public static final String FUNNEL_PUSH_MESSAGE_ID = "message_id";
    /**
     * Data-message keys; ElbeRelForFcmService reads message_id and url from the same keys.
     */
    public static final String FUNNEL_PUSH_MESSAGE_TITLE = "title";
    public static final String FUNNEL_PUSH_MESSAGE_BODY = "body";
    public static final String FUNNEL_PUSH_MESSAGE_URL = "url";


    /**
     * Not instantiable.
     */
    private ElbeRel() {
    }

    /**
     * Null until an onCreate overload runs. Each onCreate call replaces it with a newly started
     * queue.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Get the shared request queue.
     *
     * @return request queue created in onCreate
     */
    public static RequestQueue getRequestQueue() {
        // Returns null before onCreate has been called.
        return sRequestQueue;
    }

    /*
     * Initialize ElbeRel Session.
     *
     * @params context application context
     * @params app_id application ID
     * @params service_token service Token
      */
    public static void onCreate(Context context, String appID, String serviceToken) {
        // The queue is created and started before SDK initialisation, so requests made during
        // initialisation have a running queue.
        sRequestQueue = RequestQueueFactory.createRequestQueue(context);
        sRequestQueue.start();
        ElbeRelCoordinator.initializeSdk(context, appID, serviceToken);
    }

    /**
     * Same as the overload above, but the listener is handed to initialisation.
     */
    public static void onCreate(Context context, String appID,
                                String serviceToken,
                                OnElbeRelInitializeListener listener) {
        sRequestQueue = RequestQueueFactory.createRequestQueue(context);
        sRequestQueue.start();
        ElbeRelCoordinator.initializeWithListener(context, appID, serviceToken, listener);
    }

    /*
     * Write an activity log entry.
     *
     * @params logType Activity log type.
     * @params profit Price to log.
    */
    public static void writeActivityLog(Context context, int logType, int profit) {
        // Forwards the log type and profit to the coordinator, which sends them asynchronously.
        ElbeRelCoordinator.sendActivityLogAsync(context, logType, profit);

    }

    /*
     * Set location permission.
     *
     * @params context application context.
     * @params isEnabled Whether location is enabled or not.
    */
    public static void enableLocation(Context context, boolean isEnabled) {
        ElbeRelCoordinator.setLocationEnabled(context, isEnabled);
    }

    /**
     * Enable or disable push notification.
     */
    public static void enablePushNotification(Context context, boolean isEnabled) {
        // Forwards the push setting to the coordinator's GCM switch.
        ElbeRelCoordinator.setGcmEnabled(context, isEnabled);
    }

    /*
     * Set message ID for activity log.
     *
     * @params context application context.
     * @params messageId message ID.
     */
    public static void setActivityMessageId(Context context, String messageId) {
        // Passes the message ID to the coordinator's event tracking.
        ElbeRelCoordinator.setActivityMessageId(context, messageId);
    }

    /*
     * Initialize message ID for activity log.
     *
     * @params context application context.
     */
    public static void clearActivityMessageId(Context context) {
        // Later logs carry no message ID.
        ElbeRelCoordinator.clearActivityMessageId(context);
    }

    /*
     * Clear activity session.
     *
     * @params context application context.
    */
    public static void clearActivitySession(Context context) {
        // Clears the stacked activity session IDs, so later logs carry none.
        ElbeRelCoordinator.clearActivitySession(context);
    }

    /**
     * Set ElbeRel development mode.
     *
     * @params context application context.
     * @params enabled Whether you allow to change development mode or not.
     */
    public static void enableDevelopmentMode(Context context, boolean enabled) {
        ElbeRelCoordinator.setDevelopmentMode(context, enabled);
    }

    /**
     * Return ElbeRel mode (development or production)
     *
     * @params context application context.
     * @return whether development mode or production mode.
     */
    public static boolean isDevelopmentMode(Context context) {
        return ElbeRelCoordinator.isDevelopmentMode(context);
    }


    /**
     * @params context application context.
     * @params userId
     */
    public static void setUserId(Context context, String userId) {
        ElbeRelCoordinator.saveUserId(context, userId);
    }

    /**
     * @params context application context.
     */
    public static String getUserId(Context context) {
        return ElbeRelCoordinator.getUserId(context);
    }

    /**
     * @params context application context.
     */
    public static void sendUniqueCode(Context context,
                                      String code,
                                      UniqueCodeType type,
                                      OnUserIdChangedListener userIdChangedListener,
                                      OnUniqueCodeApiListener apiListener) {

        // A null or empty code returns at once, and neither listener is called.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ElbeRelCoordinator.submitUniqueCodeAsync(context, code, type, userIdChangedListener, apiListener);

    }

    /**
     * @params context application context.
     */
    public static void unlinkUniqueCode(Context context,
                                        OnUserIdChangedListener userIdChangedListener,
                                        OnUniqueCodeApiListener apiListener) {

        SharedPreferenceManager manager = SharedPreferenceManager.getInstance(context);
        String code = manager.getString("KEY_USER_UNIQUE_CODE", null);
        // Unlinking happens only when a unique code is stored; otherwise the method returns
        // without calling either listener.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ElbeRelCoordinator.clearUniqueCode(context, userIdChangedListener, apiListener);
    }

    /**
     * @params context application context.
     */
    public static void sendPsycoUniqueCode(Context context,
                                           String url,
                                           String psycoId,
                                           OnUserIdChangedListener listener) {

        // The url and psycoId are passed through unchecked, unlike sendUniqueCode.
        ElbeRelCoordinator.registerUserId(context, url, psycoId, listener);

    }

    /**
     * @params context application context.
     * @return unique code
     */
    public static String getUniqueCode(Context context) {

        return ElbeRelCoordinator.getUserUniqueCode(context);
    }

    // Api engines
    public static void getDevices(Context context, OnDevicesApiListener listener) {
        ElbeRelCoordinator.fetchDevicesInBackground(context, listener);
    }

    public static void getUser(Context context, OnUserApiListener listener) {
        ElbeRelCoordinator.fetchUserInBackground(context, listener);
    }

    public static void getUserAttribute(Context context, OnUserAttributesApiListener listener) {
        ElbeRelCoordinator.fetchUserAttributesAsync(context, listener);
    }

    public static void sendUserAttributes(Context context,
                                          ElbeRelBuilders.UserAttributesBuilder builder,
                                          OnUserAttributesSendListener listener) {

        ElbeRelCoordinator.sendUserAttributesAsync(context, builder, listener);
    }

    public static void sendUserAttributesJSON(Context context,
                                              String body,
                                              OnUserAttributesSendListener listener) {

        ElbeRelCoordinator.sendUserAttributesJson(context, body, listener);
    }


    public static void getMessagesCount(Context context, OnMessagesCountApiListener listener) {
        ElbeRelCoordinator.fetchMessagesCountInBackground(context, listener);
    }

    public static void getMessagesList(Context context, OnMessagesListApiListener listener) {
        ElbeRelCoordinator.fetchMessagesListInBackground(context, listener);
    }

    public static void getMessagesDetail(Context context, String messageId, OnMessagesDetailApiListener listener) {
        ElbeRelCoordinator.fetchMessageDetailAsync(context, messageId, listener);
    }

    /**
     * Starts a new activity session, which later logs carry, and returns its ID (0 without a user ID).
     */
    public static long pushActivitySession(Context context) {
        return ElbeRelCoordinator.pushActivitySession(context);
    }

    /**
     * Ends the newest activity session; later logs carry the one before it. Returns that ID, or 0.
     */
    public static long popActivitySession(Context context) { return ElbeRelCoordinator.popActivitySession(context); }

    /*
     * Stop the shared request queue and release SDK state.
    */
    public static void onDestroy(Context context) {
        // onCreate must have run first, because sRequestQueue is null until then.
        sRequestQueue.stop();
        ElbeRelCoordinator.stopLocationTracking(context);
    }




}
