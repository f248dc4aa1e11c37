/*
 * Builds the request that lists the current user's messages for this app, with default headers and
 * a MessagesListResponse result.
 */
package app.request;

import android.content.Context;

import app.data.AppPrefs;

import java.util.Map;

import jp.elberel.sdk.response.MessagesListResponse;

import network.ErrorListener;
import network.ResponseListener;

public class MessagesListRequest extends BaseRequest {
    public MessagesListRequest(Context context, int method, Map<String, Object> params, ResponseListener responseListener, ErrorListener errorListener) {
        super(messagesListUrl(context, method), MessagesListResponse.class, BaseRequest.defaultHeaders(context), params, method, responseListener, errorListener);
    }

    public static String messagesListUrl(Context context, int method) {
        String host = AppPrefs.getEnvironmentLabel(context);
        switch (method) {
            case 0:
                return "https://" + host + "/v1/users/" + AppPrefs.getUserId(context) + "/messages?app_key=" + AppPrefs.getAppKey(context);
        }
        return null;
    }
}
