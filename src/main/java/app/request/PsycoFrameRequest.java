/*
 * Sends the app key and the user and device unique codes to the psycoframes endpoint for the
 * current user, then records the unique code it returns. Construction fixes the URL and keeps the
 * parameter map and the context. getBody serializes a flat PsycoFrameBody from the map.
 * parseNetworkResponse decodes a PsycoFrameResponse and saves its user's unique code in
 * SharedPreferenceManager under the unique_code key.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import http.HeaderParser;

import text.UrlBuilder;

import com.google.gson.annotations.SerializedName;

import app.data.AppPrefs;

import java.util.Map;

import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.response.PsycoFrameResponse;

import network.ErrorListener;
import network.NetworkResponse;
import network.ParsedResponse;
import network.ResponseListener;

import static keys.ApiKeys.appKey;
import static keys.ApiKeys.deviceUniqueCode;
import static keys.ApiKeys.uniqueCode;
import static keys.ApiKeys.userUniqueCode;

public class PsycoFrameRequest extends BaseRequest {
    private Context context;

    public PsycoFrameRequest(Context context, int method, Map<String, Object> params, ResponseListener responseListener, ErrorListener errorListener) {
        super(psycoFrameUrl(context, method), PsycoFrameResponse.class, defaultHeaders(context), params, method, responseListener, errorListener);
        this.extraParams = params;
        this.context = context;
    }

    /**
     * Only method code 2 builds a URL: the base path with the current user id appended through
     * UrlBuilder. Other codes give null.
     */
    public static String psycoFrameUrl(Context context, int method) {
        String host = AppPrefs.getEnvironmentLabel(context);
        switch (method) {
            case 2:
                return UrlBuilder.newBuilder("https://", host, "/psycoframes/v1/users/").append(AppPrefs.getUserId(context)).toString();
        }
        return null;
    }

    @Override
    public ParsedResponse parseNetworkResponse(NetworkResponse response) {
        // Decodes with the platform default charset and has no catch, so parse errors are thrown
        // rather than wrapped in a ParseError.
        String json = new String(response.data);
        PsycoFrameResponse responseParsed = new Gson().fromJson(json, PsycoFrameResponse.class);
        // Runs for every method code. It needs a user object in the response, because the result
        // of getUser() is dereferenced directly.
        SharedPreferenceManager.getInstance(context).putString(uniqueCode, responseParsed.getUser().getUniqueCode());
        return new ParsedResponse(responseParsed, HeaderParser.parseCacheEntry(response));
    }

    @Override
    public byte[] getBody() {
        PsycoFrameBody psycoFrameBody = new PsycoFrameBody();

        PsycoFrameBody.setAppKey(psycoFrameBody, (String) extraParams.get(appKey));
        PsycoFrameBody.setUserUniqueCode(psycoFrameBody, (String) extraParams.get(userUniqueCode));

        String deviceCode = (String) extraParams.get(deviceUniqueCode);
        // TextUtils.isEmpty is true for both null and "". An empty device code is therefore left
        // unset, and Gson drops device_unique_code from the JSON instead of sending an empty
        // string.
        if (!TextUtils.isEmpty(deviceCode)) PsycoFrameBody.setDeviceUniqueCode(psycoFrameBody, deviceCode);

        Gson gson = new GsonBuilder().create();
        gson.toJson(psycoFrameBody);

        // Unlike the other request bodies this one is flat, for example
        // {"app_key":"k","user_unique_code":"u"} when no device code is given.
        return gson.toJson(psycoFrameBody).getBytes();
    }

    /**
     * Fields map one to one onto the JSON keys. Each static setter stores a single value on the
     * given body and returns it.
     */
    public static class PsycoFrameBody {
        @SerializedName("app_key")
        private String appKey;

        @SerializedName("user_unique_code")
        private String userUniqueCode;

        @SerializedName("device_unique_code")
        private String deviceUniqueCode;

        private PsycoFrameBody() {
        }

        public static String setAppKey(PsycoFrameBody psycoFrameBody, String appKey) {
            psycoFrameBody.appKey = appKey;
            return psycoFrameBody.appKey;
        }

        public static String setUserUniqueCode(PsycoFrameBody psycoFrameBody, String userUniqueCode) {
            psycoFrameBody.userUniqueCode = userUniqueCode;
            return psycoFrameBody.userUniqueCode;
        }

        public static String setDeviceUniqueCode(PsycoFrameBody psycoFrameBody, String code) {
            psycoFrameBody.deviceUniqueCode = code;
            return psycoFrameBody.deviceUniqueCode;
        }
    }
}
