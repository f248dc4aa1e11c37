/*
 * Reports whether a unique code was sent, with the users response or a failure.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.UsersResponse;

/**
 * Hears whether a unique code was sent.
 */
public interface OnUniqueCodeApiListener {
    void onSuccessSendUniqueCode(UsersResponse usersResponse);

    void onFailSendUniqueCode(String message, int code);
}
