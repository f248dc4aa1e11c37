/*
 * Describes one registered device as returned by the server. The "device" key is parsed into
 * Devices and the "result" key into the shared ResultResponse. Every field of Devices, including
 * is_active and the version fields, is a String. Gson therefore accepts quoted text as well as
 * bare numbers or booleans for them, and callers must do any numeric or boolean conversion
 * themselves.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

public class DevicesResponse {

    @SerializedName("device")
    private Devices mDevice;

    @SerializedName("result")
    private ResultResponse mResult;

    public Devices getDevice() {
        return mDevice;
    }

    public ResultResponse getResult() {
        return mResult;
    }

    public void setDevice(Devices device) {
        mDevice = device;
    }

    public void setResult(ResultResponse result) {
        mResult = result;
    }

    public static class Devices {

        @SerializedName("app_version")
        private String mAppVersion;

        @SerializedName("application_id")
        private String mApplicationId;

        /**
         * The device token, id and user_id tie this device to an application and user. The class
         * does no checks on them, so any of them can be null after parsing.
         */
        @SerializedName("device_token")
        private String mDeviceToken;

        @SerializedName("device_type")
        private String mDeviceType;

        @SerializedName("id")
        private String mId;

        /**
         * A String here, unlike the int field of the same name in PsycoFrameResponse.Users, so
         * compare it as text and not as a number.
         */
        @SerializedName("is_active")
        private String mIsActive;

        @SerializedName("os_version")
        private String mOsVersion;

        @SerializedName("sdk_version")
        private String mSdkVersion;

        @SerializedName("user_id")
        private String mUserId;

        public String getAppVersion() {
            return mAppVersion;
        }

        public String getApplicationId() {
            return mApplicationId;
        }

        public String getDeviceToken() {
            return mDeviceToken;
        }

        public String getDeviceType() {
            return mDeviceType;
        }

        public String getId() {
            return mId;
        }

        public String getIsActive() {
            return mIsActive;
        }

        public String getOsVersion() {
            return mOsVersion;
        }

        public String getSdkVersion() {
            return mSdkVersion;
        }

        public String getUserId() {
            return mUserId;
        }

        public void setAppVersion(String appVersion) {
            mAppVersion = appVersion;
        }

        public void setApplicationId(String applicationId) {
            mApplicationId = applicationId;
        }

        public void setDeviceToken(String deviceToken) {
            mDeviceToken = deviceToken;
        }

        public void setDeviceType(String deviceType) {
            mDeviceType = deviceType;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setIsActive(String isActive) {
            mIsActive = isActive;
        }

        public void setOsVersion(String osVersion) {
            mOsVersion = osVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            mSdkVersion = sdkVersion;
        }

        public void setUserId(String userId) {
            mUserId = userId;
        }
    }
}
