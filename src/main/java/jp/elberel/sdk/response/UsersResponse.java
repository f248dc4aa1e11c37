/*
 * Parses the user reply into the shared ResultResponse and a Users record. Most fields of Users
 * are Strings, including the count and the flags, so whatever the server sends under those keys
 * reaches callers as text, and any numeric use needs parsing by the caller. Only the two time
 * values are longs, and they stay 0 when their keys are absent.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

public class UsersResponse {

    @SerializedName("result")
    private ResultResponse mResult;

    @SerializedName("user")
    private Users mUser;

    public ResultResponse getResult() {
        return mResult;
    }

    public Users getUser() {
        return mUser;
    }

    public void setResult(ResultResponse result) {
        mResult = result;
    }

    public void setUser(Users user) {
        mUser = user;
    }

    public static class Users {

        @SerializedName("created_at")
        private long mCreatedAt;

        /**
         * A count held as a String; convert it before doing arithmetic, and expect null when the
         * key is absent.
         */
        @SerializedName("device_count")
        private String mDeviceCount;

        @SerializedName("id")
        private String mId;

        @SerializedName("is_active")
        private String mIsActive;

        /**
         * Only this class maps "is_sum_target"; PsycoFrameResponse.Users has no field for it, so
         * Gson ignores that key there.
         */
        @SerializedName("is_sum_target")
        private String mIsSumTarget;

        @SerializedName("service_id")
        private String mServiceId;

        @SerializedName("unique_code")
        private String mUniqueCode;

        @SerializedName("updated_at")
        private long mUpdatedAt;

        public long getCreatedAt() {
            return mCreatedAt;
        }

        public String getDeviceCount() {
            return mDeviceCount;
        }

        public String getId() {
            return mId;
        }

        public String getIsActive() {
            return mIsActive;
        }

        public String getIsSumTarget() {
            return mIsSumTarget;
        }

        public String getServiceId() {
            return mServiceId;
        }

        public String getUniqueCode() {
            return mUniqueCode;
        }

        public long getUpdatedAt() {
            return mUpdatedAt;
        }

        public void setCreatedAt(long createdAt) {
            mCreatedAt = createdAt;
        }

        public void setDeviceCount(String deviceCount) {
            mDeviceCount = deviceCount;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setIsActive(String isActive) {
            mIsActive = isActive;
        }

        public void setIsSumTarget(String isSumTarget) {
            mIsSumTarget = isSumTarget;
        }

        public void setServiceId(String serviceId) {
            mServiceId = serviceId;
        }

        public void setUniqueCode(String uniqueCode) {
            mUniqueCode = uniqueCode;
        }

        public void setUpdatedAt(long updatedAt) {
            mUpdatedAt = updatedAt;
        }
    }
}
