/*
 * Builds a fixed method 0 request with no parameters for the current user's message count, parsed
 * into MessagesCountResponse.
 */
package app.request;

import android.content.Context;

import app.data.AppPrefs;

import jp.elberel.sdk.response.MessagesCountResponse;

import network.ErrorListener;
import network.ResponseListener;

public class MessagesCountRequest extends BaseRequest {
    public MessagesCountRequest(Context context, ResponseListener responseListener, ErrorListener errorListener) {
        super(messagesCountUrl(context), MessagesCountResponse.class, BaseRequest.defaultHeaders(context), null, 0, responseListener, errorListener);
    }

    public static String messagesCountUrl(Context context) {
        String host = AppPrefs.getEnvironmentLabel(context);
        return "https://" + host + "/v1/users/" + AppPrefs.getUserId(context) + "/messages/?count=1&app_key=" + AppPrefs.getAppKey(context);
    }
}
