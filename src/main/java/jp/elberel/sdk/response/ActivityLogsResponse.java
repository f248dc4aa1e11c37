/*
 * Holds one parsed activity log reply. Gson fills the two fields from the "activity_log" and
 * "result" keys, and callers read them back through the getters. The outer class has only getters,
 * so its contents come from deserialization. The nested ActivityLogs record also has setters, so
 * its fields can be changed after parsing. Each field is bound to its JSON key by @SerializedName,
 * so renaming a Java field does not change the wire format.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

public class ActivityLogsResponse {

    /**
     * Null when the reply carries no "activity_log" key, so callers should check it before reading
     * fields from it.
     */
    @SerializedName("activity_log")
    private ActivityLogs mActivityLog;

    @SerializedName("result")
    private ResultResponse mResult;

    public ActivityLogs getActivityLog() {
        return mActivityLog;
    }

    public ResultResponse getResult() {
        return mResult;
    }

    /**
     * Flat record of one activity entry. String fields stay null and the two long fields stay 0
     * when their keys are missing from the JSON.
     */
    public static class ActivityLogs {

        @SerializedName("status")
        private String mActivityStatus;

        @SerializedName("application_id")
        private String mApplicationId;

        @SerializedName("created_at")
        private long mCreatedAt;

        @SerializedName("mesh")
        private String mMesh;

        @SerializedName("message_id")
        private String mMessageId;

        @SerializedName("session_id")
        private String mSessionId;

        @SerializedName("timestamp")
        private long mTimestamp;

        /**
         * Bound to the "activity_number" key, not "type", so getType and setType read and write
         * that value. Changing the annotation would change which key is parsed.
         */
        @SerializedName("activity_number")
        private String mType;

        @SerializedName("user_id")
        private String mUserId;

        public String getActivityStatus() {
            return mActivityStatus;
        }

        public String getApplicationId() {
            return mApplicationId;
        }

        public long getCreatedAt() {
            return mCreatedAt;
        }

        public String getMesh() {
            return mMesh;
        }

        public String getMessageId() {
            return mMessageId;
        }

        public String getSessionId() {
            return mSessionId;
        }

        public long getTimestamp() {
            return mTimestamp;
        }

        public String getType() {
            return mType;
        }

        public String getUserId() {
            return mUserId;
        }

        public void setActivityStatus(String activityStatus) {
            mActivityStatus = activityStatus;
        }

        public void setApplicationId(String applicationId) {
            mApplicationId = applicationId;
        }

        public void setCreatedAt(long createdAt) {
            mCreatedAt = createdAt;
        }

        public void setMesh(String mesh) {
            mMesh = mesh;
        }

        public void setMessageId(String messageId) {
            mMessageId = messageId;
        }

        public void setSessionId(String sessionId) {
            mSessionId = sessionId;
        }

        public void setTimestamp(long timestamp) {
            mTimestamp = timestamp;
        }

        public void setType(String type) {
            mType = type;
        }

        public void setUserId(String userId) {
            mUserId = userId;
        }
    }
}
