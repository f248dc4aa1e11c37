/*
 * Builds requests for this device's record on the server, with the URL chosen by the method code.
 * The URL is fixed at construction from the stored host label, user id and device id. getBody
 * turns the caller's parameters into a {"device":{...}} JSON object. parseNetworkResponse decodes
 * a DevicesResponse and, for method codes 1 and 2, saves the returned device id in AppPrefs, where
 * devicesUrl reads it for codes 0 and 2.
 */
package app.request;

import android.content.Context;

import app.data.AppPrefs;

import com.google.gson.annotations.SerializedName;

import http.HeaderParser;

import com.google.gson.Gson;

import java.util.Map;

import jp.elberel.sdk.response.DevicesResponse;

import network.ErrorListener;
import network.NetworkResponse;
import network.ParsedResponse;
import network.ResponseListener;

import static keys.ApiKeys.appKey;
import static keys.ApiKeys.appVersion;
import static keys.ApiKeys.deviceToken;
import static keys.ApiKeys.deviceTypeCode;
import static keys.ApiKeys.isDevelopment;
import static keys.ApiKeys.osVersion;
import static keys.ApiKeys.sdkVersion;
import static keys.ApiKeys.userId;

public class DevicesRequest extends BaseRequest {
    /**
     * Kept so that parseNetworkResponse can write the device id to AppPrefs.
     */
    private Context context;

    public DevicesRequest(Context context, int method, Map<String, Object> params,
                          ResponseListener responseListener, ErrorListener errorListener) {
        // The superclass receives null parameters; the map lives only in extraParams for getBody.
        // The URL is computed here, so it uses the user and device ids stored at construction
        // time.
        super(devicesUrl(context, method), DevicesResponse.class, defaultHeaders(context), null, method, responseListener, errorListener);
        this.extraParams = params;
        this.context = context;
    }

    @Override
    public ParsedResponse parseNetworkResponse(NetworkResponse response) {
        // Decodes with the platform default charset rather than the charset from the response
        // headers. There is no catch here, so a Gson parse exception leaves this method instead of
        // becoming a ParseError as in GsonRequest.
        String json = new String(response.data);
        DevicesResponse responseParsed = new Gson().fromJson(json, DevicesResponse.class);
        // For method 0 nothing is stored; the id already in AppPrefs stays as it is.
        if (getMethod() == 1 || getMethod() == 2) AppPrefs.setDeviceId(context, responseParsed.getDevice().getId());
        return new ParsedResponse(responseParsed, HeaderParser.parseCacheEntry(response));
    }

    public static String devicesUrl(Context context, int method) {
        String host = AppPrefs.getEnvironmentLabel(context);
        switch (method) {
            case 0:
                return "https://" + host + "/v1/devices/" + AppPrefs.getDeviceId(context);
            case 1:
                return "https://" + host + "/v1/users/" + AppPrefs.getUserId(context) + "/devices";
            case 2:
                return "https://" + host + "/v1/users/" + AppPrefs.getUserId(context) + "/devices/" + AppPrefs.getDeviceId(context);
        }
        return null;
    }

    @Override
    public byte[] getBody() {
        // The entry has to be attached first, because every setter below reaches it through
        // getDevice.
        DevicesBody devicesBody = new DevicesBody();

        DevicesBody.setDevice(devicesBody, new DevicesBody.DeviceEntry());
        // device_type comes from the ApiKeys constant, not from the parameter map, so every body
        // carries the same value.
        DevicesBody.DeviceEntry.setDeviceType(DevicesBody.getDevice(devicesBody), deviceTypeCode);
        // Each remaining value is cast to String, so callers must store strings, is_development
        // included (not a Boolean). An absent key gives null, and Gson omits that field.
        DevicesBody.DeviceEntry.setOsVersion(DevicesBody.getDevice(devicesBody), (String) extraParams.get(osVersion));
        DevicesBody.DeviceEntry.setAppVersion(DevicesBody.getDevice(devicesBody), (String)  extraParams.get(appVersion));
        DevicesBody.DeviceEntry.setSdkVersion(DevicesBody.getDevice(devicesBody), (String) extraParams.get(sdkVersion));
        DevicesBody.DeviceEntry.setDeviceToken(DevicesBody.getDevice(devicesBody), (String) extraParams.get(deviceToken));
        DevicesBody.DeviceEntry.setUserId(DevicesBody.getDevice(devicesBody), (String)  extraParams.get(userId));
        DevicesBody.DeviceEntry.setAppKey(DevicesBody.getDevice(devicesBody), (String)  extraParams.get(appKey));
        DevicesBody.DeviceEntry.setIsDevelopment(DevicesBody.getDevice(devicesBody), (String)  extraParams.get(isDevelopment));

        // Produces {"device":{...}} bytes in the platform default charset.
        return new Gson().toJson(devicesBody).getBytes();
    }

    /**
     * Wire shape: one device field wrapping the entry. The private constructors keep construction
     * inside DevicesRequest.
     */
    public static class DevicesBody {
        @SerializedName("device")
        private DeviceEntry device;

        private DevicesBody() {
        }

        public static DevicesBody.DeviceEntry getDevice(DevicesBody devicesBody) {
            return devicesBody.device;
        }

        public static DevicesBody.DeviceEntry setDevice(DevicesBody devicesBody, DevicesBody.DeviceEntry deviceEntry) {
            devicesBody.device = deviceEntry;
            return devicesBody.device;
        }

        /**
         * String fields named by their JSON keys. The static setters each store one value into the
         * given entry and return it.
         */
        public static class DeviceEntry {
            private DeviceEntry() {
            }

            @SerializedName("device_token")
            private String deviceToken;

            @SerializedName("device_type")
            private String deviceType;

            @SerializedName("os_version")
            private String osVersion;

            @SerializedName("app_version")
            private String appVersion;

            @SerializedName("sdk_version")
            private String sdkVersion;

            @SerializedName("user_id")
            private String userId;

            @SerializedName("app_key")
            private String appKey;

            @SerializedName("is_development")
            private String isDevelopment;

            public static String setIsDevelopment(DeviceEntry deviceEntry, String isDevelopment) {
                deviceEntry.isDevelopment = isDevelopment;
                return deviceEntry.isDevelopment;
            }

            public static String setDeviceType(DeviceEntry deviceEntry, String deviceType) {
                deviceEntry.deviceType = deviceType;
                return deviceEntry.deviceType;
            }

            public static String setOsVersion(DeviceEntry deviceEntry, String osVersion) {
                deviceEntry.osVersion = osVersion;
                return deviceEntry.osVersion;
            }

            public static String setAppVersion(DeviceEntry deviceEntry, String appVersion) {
                deviceEntry.appVersion = appVersion;
                return deviceEntry.appVersion;
            }

            public static String setSdkVersion(DeviceEntry deviceEntry, String sdkVersion) {
                deviceEntry.sdkVersion = sdkVersion;
                return deviceEntry.sdkVersion;
            }

            public static String setDeviceToken(DeviceEntry deviceEntry, String deviceToken) {
                deviceEntry.deviceToken = deviceToken;
                return deviceEntry.deviceToken;
            }

            public static String setUserId(DeviceEntry deviceEntry, String userId) {
                deviceEntry.userId = userId;
                return deviceEntry.userId;
            }

            public static String setAppKey(DeviceEntry deviceEntry, String appKey) {
                deviceEntry.appKey = appKey;
                return deviceEntry.appKey;
            }
        }
    }
}
