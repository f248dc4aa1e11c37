/*
 * Builds the request that sends one activity log entry to the server. The constructor resolves the
 * URL from the stored environment label and the method code, and attaches the default app key and
 * JSON headers. It also keeps the caller's parameter map in extraParams. When the body is
 * requested, getBody copies eight values from that map into a nested ActivityLogBody and
 * serializes it with Gson under the activity_log key. Replies are parsed by the inherited Gson
 * logic into ActivityLogsResponse.
 */
package app.request;

import android.content.Context;

import app.data.AppPrefs;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

import strings.UrlJoiner;

import java.util.Map;

import jp.elberel.sdk.response.ActivityLogsResponse;

import network.ErrorListener;
import network.ResponseListener;

import static keys.ApiKeys.activityStatus;
import static keys.ApiKeys.activityType;
import static keys.ApiKeys.appKey;
import static keys.ApiKeys.mesh;
import static keys.ApiKeys.messageId;
import static keys.ApiKeys.sessionId;
import static keys.ApiKeys.timestamp;
import static keys.ApiKeys.userId;

public class ActivityLogRequest extends BaseRequest {
    /**
     * The same map object goes to the superclass and into extraParams. getBody reads only
     * extraParams, so any change the caller makes to the map before the body is built shows up in
     * the JSON.
     */
    public ActivityLogRequest(Context context, int method, Map<String, Object> params, ResponseListener responseListener, ErrorListener errorListener) {
        super(activityLogUrl(context, method), ActivityLogsResponse.class, defaultHeaders(context), params, method, responseListener, errorListener);
        this.extraParams = params;
    }

    /**
     * Only method code 1 yields a URL: the scheme, the host label and /v1/activity_logs passed
     * through UrlJoiner. Code 0 and every other code fall through to null, which becomes the
     * request URL. The host is read at construction, so a later change of environment does not
     * affect an existing request.
     */
    public static String activityLogUrl(Context context, int method) {
        String host = AppPrefs.getEnvironmentLabel(context);
        switch (method) {
            case 0:
                break;
            case 1:
                return UrlJoiner.join("https://", host, "/v1/activity_logs");
            default:
                break;
        }
        return null;
    }

    @Override
    public byte[] getBody() {
        ActivityLogBody activityLog = new ActivityLogBody();
        // The entry must be attached before any setter runs, because each setter reaches it
        // through getActivityLog and would otherwise get null.
        ActivityLogBody.setActivityLog(activityLog, new ActivityLogBody.ActivityLogEntry());
        // These four values are cast to String, so they must be stored as strings or be absent. A
        // missing key gives null, which Gson leaves out of the JSON by default.
        ActivityLogBody.ActivityLogEntry.setAppKey(ActivityLogBody.getActivityLog(activityLog), (String) extraParams.get(appKey));
        ActivityLogBody.ActivityLogEntry.setUserId(ActivityLogBody.getActivityLog(activityLog), (String) this.extraParams.get(userId));
        ActivityLogBody.ActivityLogEntry.setTimestamp(ActivityLogBody.getActivityLog(activityLog), (String) this.extraParams.get(timestamp));
        ActivityLogBody.ActivityLogEntry.setMesh(ActivityLogBody.getActivityLog(activityLog), (String) this.extraParams.get(mesh));
        // The last four go through String.valueOf instead. An Integer 3 becomes "3", and a missing
        // key becomes the text "null", which is sent as a string value rather than omitted.
        ActivityLogBody.ActivityLogEntry.setActivityType(ActivityLogBody.getActivityLog(activityLog), String.valueOf(this.extraParams.get(activityType)));
        ActivityLogBody.ActivityLogEntry.setActivityStatus(ActivityLogBody.getActivityLog(activityLog), String.valueOf(this.extraParams.get(activityStatus)));
        ActivityLogBody.ActivityLogEntry.setMessageId(ActivityLogBody.getActivityLog(activityLog), String.valueOf(this.extraParams.get(messageId)));
        ActivityLogBody.ActivityLogEntry.setSessionId(ActivityLogBody.getActivityLog(activityLog), String.valueOf(this.extraParams.get(sessionId)));
        // Produces bytes such as {"activity_log":{"app_key":...,"activity_type":"3",...}}, using
        // the @SerializedName keys and the platform default charset.
        return new Gson().toJson(activityLog).getBytes();
    }

    /**
     * Wire shape of the body: a single wrapper field holding the entry. The private constructors
     * mean outside code cannot create these objects directly.
     */
    public static class ActivityLogBody {
        private ActivityLogBody() {
        }

        public static ActivityLogBody.ActivityLogEntry getActivityLog(ActivityLogBody activityLogBody) {
            return activityLogBody.activityLog;
        }

        /**
         * Stores the entry on the given body and returns it. Like the entry setters, it takes the
         * target object as its first argument instead of being an instance method.
         */
        public static ActivityLogBody.ActivityLogEntry setActivityLog(ActivityLogBody activityLogBody, ActivityLogBody.ActivityLogEntry activityLogEntry) {
            activityLogBody.activityLog = activityLogEntry;
            return activityLogBody.activityLog;
        }

        @SerializedName("activity_log")
        private ActivityLogBody.ActivityLogEntry activityLog;

        /**
         * Every field is a String named by its JSON key. Fields left unset stay null and are
         * dropped by Gson's default settings.
         */
        public static class ActivityLogEntry {
            @SerializedName("app_key")
            private String appKey;

            @SerializedName("user_id")
            private String userId;

            @SerializedName("timestamp")
            private String timestamp;

            @SerializedName("mesh")
            private String mesh;

            @SerializedName("activity_type")
            private String activityType;

            @SerializedName("activity_status")
            private String activityStatus;

            @SerializedName("session_id")
            private String sessionId;

            @SerializedName("message_id")
            private String messageId;

            private ActivityLogEntry() {
            }

            /**
             * Each static setter writes one field of the given entry and returns the value just
             * stored. None of them check the entry argument, so it must be non-null.
             */
            public static String setSessionId(ActivityLogBody.ActivityLogEntry activityLogEntry, String sessionId) {
                activityLogEntry.sessionId = sessionId;
                return activityLogEntry.sessionId;
            }

            public static String setAppKey(ActivityLogBody.ActivityLogEntry activityLogEntry, String appKey) {
                activityLogEntry.appKey = appKey;
                return activityLogEntry.appKey;
            }

            public static String setUserId(ActivityLogBody.ActivityLogEntry activityLogEntry, String userId) {
                activityLogEntry.userId = userId;
                return activityLogEntry.userId;
            }

            public static String setTimestamp(ActivityLogBody.ActivityLogEntry activityLogEntry, String timestamp) {
                activityLogEntry.timestamp = timestamp;
                return activityLogEntry.timestamp;
            }

            public static String setMesh(ActivityLogBody.ActivityLogEntry activityLogEntry, String mesh) {
                activityLogEntry.mesh = mesh;
                return activityLogEntry.mesh;
            }

            public static String setActivityType(ActivityLogBody.ActivityLogEntry activityLogEntry, String activityType) {
                activityLogEntry.activityType = activityType;
                return activityLogEntry.activityType;
            }

            public static String setActivityStatus(ActivityLogBody.ActivityLogEntry activityLogEntry, String activityStatus) {
                activityLogEntry.activityStatus = activityStatus;
                return activityLogEntry.activityStatus;
            }

            public static String setMessageId(ActivityLogBody.ActivityLogEntry activityLogEntry, String messageId) {
                activityLogEntry.messageId = messageId;
                return activityLogEntry.messageId;
            }
        }
    }
}
