/*
 * Receives an attributes read's result; its failure method has the same name as
 * OnUserApiListener's.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.UserAttributes;

/**
 * Hears the outcome of a user attributes read.
 */
public interface OnUserAttributesApiListener {
    void onSuccessGetUserAttributes(UserAttributes response);

    void onFailGetUser(String message, int code);
}
