/*
 * Builds the request for one of the current user's messages, identified by messageId, with default
 * headers and a MessagesResponse result.
 */
package app.request;

import android.content.Context;

import app.data.AppPrefs;

import java.util.Map;

import jp.elberel.sdk.response.MessagesResponse;

import network.ErrorListener;
import network.ResponseListener;

public class MessageRequest extends BaseRequest {
    public MessageRequest(Context context, int method, Map<String, Object> params, String messageId, ResponseListener responseListener, ErrorListener errorListener) {
        super(messageUrl(context, method, messageId), MessagesResponse.class, BaseRequest.defaultHeaders(context), params, method, responseListener, errorListener);
    }

    public static String messageUrl(Context context, int method, String messageId) {
        String host = AppPrefs.getEnvironmentLabel(context);
        switch (method) {
            case 0:
                return "https://" + host + "/v1/users/" + AppPrefs.getUserId(context) + "/messages/" + messageId;
        }
        return null;
    }
}
