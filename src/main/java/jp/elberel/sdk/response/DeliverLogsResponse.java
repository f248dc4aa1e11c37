/*
 * Models a delivery log reply read by Gson: the "deliver_logs" key becomes one DeliverLogs object
 * and the "result" key becomes a ResultResponse. Unlike the activity reply, the outer class also
 * has setters, so a reply can be built or altered in code as well as parsed. The nested record
 * holds one message's delivery trail for one user, keyed by message and user ids, with a set of
 * long time values alongside a string status.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

public class DeliverLogsResponse {

    /**
     * Although the key is plural, it maps to a single object, so a JSON array under "deliver_logs"
     * makes Gson fail to parse the reply.
     */
    @SerializedName("deliver_logs")
    private DeliverLogs mDeliverLogs;

    @SerializedName("result")
    private ResultResponse mResult;

    public DeliverLogs getDeliverLogs() {
        return mDeliverLogs;
    }

    public ResultResponse getResult() {
        return mResult;
    }

    public void setDeliverLogs(DeliverLogs deliverLogs) {
        mDeliverLogs = deliverLogs;
    }

    public void setResult(ResultResponse result) {
        mResult = result;
    }

    public static class DeliverLogs {

        /**
         * The six long fields from here to updated_at are primitives, so a missing or null key
         * leaves the value at 0 rather than null. Callers cannot tell an absent time from a zero
         * one.
         */
        @SerializedName("action_at")
        private long mActionAt;

        @SerializedName("boot_at")
        private long mBootAt;

        @SerializedName("buy_at")
        private long mBuyAt;

        @SerializedName("created_at")
        private long mCreatedAt;

        @SerializedName("deliver_at")
        private long mDeliverAt;

        @SerializedName("message_id")
        private String mMessageId;

        @SerializedName("reach_at")
        private long mReachAt;

        /**
         * Kept as free text; no set of allowed values is checked here.
         */
        @SerializedName("status")
        private String mStatus;

        @SerializedName("updated_at")
        private long mUpdatedAt;

        @SerializedName("user_id")
        private String mUserId;

        public long getActionAt() {
            return mActionAt;
        }

        public long getBootAt() {
            return mBootAt;
        }

        public long getBuyAt() {
            return mBuyAt;
        }

        public long getCreatedAt() {
            return mCreatedAt;
        }

        public long getDeliverAt() {
            return mDeliverAt;
        }

        public String getMessageId() {
            return mMessageId;
        }

        public long getReachAt() {
            return mReachAt;
        }

        public String getStatus() {
            return mStatus;
        }

        public long getUpdatedAt() {
            return mUpdatedAt;
        }

        public String getUserId() {
            return mUserId;
        }

        public void setActionAt(long actionAt) {
            mActionAt = actionAt;
        }

        public void setBootAt(long bootAt) {
            mBootAt = bootAt;
        }

        public void setBuyAt(long buyAt) {
            mBuyAt = buyAt;
        }

        public void setCreatedAt(long createdAt) {
            mCreatedAt = createdAt;
        }

        public void setDeliverAt(long deliverAt) {
            mDeliverAt = deliverAt;
        }

        public void setMessageId(String messageId) {
            mMessageId = messageId;
        }

        public void setReachAt(long reachAt) {
            mReachAt = reachAt;
        }

        public void setStatus(String status) {
            mStatus = status;
        }

        public void setUpdatedAt(long updatedAt) {
            mUpdatedAt = updatedAt;
        }

        public void setUserId(String userId) {
            mUserId = userId;
        }
    }
}
