/*
 * HomeActivity implements it to put the unread count on the notices button, or to log the failure.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.MessagesCountResponse;

/**
 * Hears the outcome of a messages count request.
 */
public interface OnMessagesCountApiListener {
    void onSuccessGetMessagesCount(MessagesCountResponse response);

    void onFailGetMessagesCount(String message, int code);
}
