/*
 * Receives one messages list request's result: the response, or a failure message and code.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.MessagesListResponse;

/**
 * Hears the outcome of a messages list request.
 */
public interface OnMessagesListApiListener {
    void onSuccessGetMessagesList(MessagesListResponse response);

    void onFailGetMessagesList(String message, int code);
}
