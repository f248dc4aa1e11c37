/*
 * Receives a user request's result: the response, or a failure message and code.
 */
package jp.elberel.sdk.callback;

import jp.elberel.sdk.response.UsersResponse;

/**
 * Hears the outcome of a user request.
 */
public interface OnUserApiListener {
    void onSuccessGetUser(UsersResponse response);

    void onFailGetUser(String message, int code);
}
