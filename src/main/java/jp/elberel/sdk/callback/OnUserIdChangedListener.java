/*
 * Single-method callback; implementations receive the id as a plain string.
 */
package jp.elberel.sdk.callback;

/**
 * Hears the new user id when a unique code moves the device to another user.
 */
public interface OnUserIdChangedListener {
    void onUserIdChanged(String userId);
}
