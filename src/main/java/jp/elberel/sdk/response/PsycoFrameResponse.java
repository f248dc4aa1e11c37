/*
 * Parses a user reply into a "user" record and the shared ResultResponse. Users here reads the
 * same keys as UsersResponse.Users except is_sum_target, but types device_count, is_active and
 * service_id as int instead of String. The two nested classes are unrelated types, so code holding
 * one cannot pass it where the other is expected.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

public class PsycoFrameResponse {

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
         * Read as an int, so Gson accepts a JSON number or a numeric string here, while other text
         * makes parsing fail. A missing key leaves 0.
         */
        @SerializedName("device_count")
        private int mDeviceCount;

        @SerializedName("id")
        private String mId;

        /**
         * An int, whereas UsersResponse.Users and DevicesResponse.Devices keep is_active as a
         * String, so comparisons must match the class in use.
         */
        @SerializedName("is_active")
        private int mIsActive;

        @SerializedName("service_id")
        private int mServiceId;

        @SerializedName("unique_code")
        private String mUniqueCode;

        @SerializedName("updated_at")
        private long mUpdatedAt;

        public long getCreatedAt() {
            return mCreatedAt;
        }

        public int getDeviceCount() {
            return mDeviceCount;
        }

        public String getId() {
            return mId;
        }

        public int getIsActive() {
            return mIsActive;
        }

        public int getServiceId() {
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

        public void setDeviceCount(int deviceCount) {
            mDeviceCount = deviceCount;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setIsActive(int isActive) {
            mIsActive = isActive;
        }

        public void setServiceId(int serviceId) {
            mServiceId = serviceId;
        }

        public void setUniqueCode(String uniqueCode) {
            mUniqueCode = uniqueCode;
        }

        public void setUpdatedAt(long  updatedAt) {
            mUpdatedAt = updatedAt;
        }
    }
}
