/*
 * Receives one message detail request's result: the response, or a failure message and code.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.MessagesResponse;

/**
 * Hears the outcome of a message detail request.
 */
public interface OnMessagesDetailApiListener {
    void onSuccessGetMessageDetail(MessagesResponse response);

    void onFailGetMessageDetail(String message, int code);
}
