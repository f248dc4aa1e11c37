/*
 * Called once the SDK is ready, or with a message and code if the start failed.
 */
package jp.elberel.sdk.callback;

/**
 * Hears whether the SDK's start succeeded.
 */
public interface OnElbeRelInitializeListener {
    void onElbeRelReady();

    void onInitializeFailed(String message, int code);
}
