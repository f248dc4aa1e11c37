/*
 * Callback for a user attributes send: success gets the parsed reply, failure gets a message and
 * an int code.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.UserAttributes;

/**
 * Hears whether user attributes were sent.
 */
public interface OnUserAttributesSendListener {
    void onSuccessSendUserAttribute(UserAttributes response);

    void onFailSendUserAttribute(String message, int code);
}
