/*
 * Builds a users request on BaseRequest. The URL comes from the method number, the stored
 * environment and the stored user id; default headers are added; and the params are kept as
 * extraParams. getBody serialises those params with Gson into a UsersBody, whose nested UserEntry
 * maps four ApiKeys entries onto snake_case JSON names.
 */
package app.request;

import android.content.Context;

import app.data.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import jp.elberel.sdk.response.UsersResponse;

import network.ErrorListener;
import network.ResponseListener;

import static keys.ApiKeys.appKey;
import static keys.ApiKeys.deviceId;
import static keys.ApiKeys.uniqueCode;
import static keys.ApiKeys.userId;

/**
 * The users endpoint. The method selects it: 0 reads the user, 1 creates one at first start, 2
 * sets or clears the user's unique code.
 */
public class JsonApiRequest extends BaseRequest<UsersResponse> {
    public JsonApiRequest(Context context, int method, Map<String, Object> params, ResponseListener responseListener, ErrorListener errorListener) {
        // The URL is computed before the superclass constructor runs, so it is fixed for the life
        // of the request.
        super(usersUrl(context, method), UsersResponse.class, defaultHeaders(context), params, method, responseListener, errorListener);
        // getBody reads only extraParams, so without this assignment no body would be sent.
        this.extraParams = params;
    }

    /**
     * 0 and 2 give /v1/users/{userId}, 1 gives /v1/users. Any other method gives null. The user id
     * is read when the request is constructed.
     */
    public static String usersUrl(Context context, int method) {
        // Every later request goes to the host named by the environment label stored at that
        // moment.
        String host = AppPrefs.getEnvironmentLabel(context);
        switch (method) {
            case 0:
            case 2:
                // For example, host h and user id 42 give the path /v1/users/42 on h.
                return "https://" + host + "/v1/users/" + AppPrefs.getUserId(context);
            case 1:
                return "https://" + host + "/v1/users";
        }
        return null;
    }

    /**
     * The JSON nests every field under a single "user" object. Absent or null params are left
     * out, so a null unique code clears it.
     */
    @Override
    public byte[] getBody() {
        if (extraParams == null) {
            // No params means no body at all, not an empty JSON object.
            return null;
        }
        UsersBody body = new UsersBody();
        // Each value is cast to String, so a param of any other type throws a ClassCastException.
        body.user.appKey = (String) extraParams.get(appKey);
        body.user.userId = (String) extraParams.get(userId);
        body.user.uniqueCode = (String) extraParams.get(uniqueCode);
        body.user.deviceId = (String) extraParams.get(deviceId);
        // getBytes with no argument encodes with the platform's default charset.
        return new Gson().toJson(body).getBytes();
    }

    /**
     * Gson reads and writes these private fields through reflection, so no getters are needed.
     */
    public static class UsersBody {
        @SerializedName("user")
        private final UserEntry user = new UserEntry();

        public static class UserEntry {
            /**
             * Gson leaves out null fields by default, which is how absent params disappear from
             * the JSON.
             */
            @SerializedName("app_key")
            private String appKey;

            @SerializedName("user_id")
            private String userId;

            @SerializedName("unique_code")
            private String uniqueCode;

            @SerializedName("device_id")
            private String deviceId;
        }
    }
}
