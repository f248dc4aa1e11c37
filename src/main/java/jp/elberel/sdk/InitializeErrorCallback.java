/*
 * Carries an OnElbeRelInitializeListener through initialization. As a CompletionCallback, mode
 * picks the step that reports to it: 0 runs the completed step, 2 the coordinator ready step, and
 * any other value the DeviceInitListener ready step. As an ErrorListener, every mode reports the
 * failure through onInitFailed.
 */
package jp.elberel.sdk;

import jp.elberel.sdk.callback.OnElbeRelInitializeListener;

import network.ApiError;
import network.ErrorListener;

public final class InitializeErrorCallback implements ElbeRelCoordinator.CompletionCallback, ErrorListener {

    public final int mode;
    public final OnElbeRelInitializeListener listener;

    public InitializeErrorCallback(OnElbeRelInitializeListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.onInitCompleted(this.listener);
                break;
            case 2:
                ElbeRelCoordinator.onInitReady(this.listener);
                break;
            default:
                DeviceInitListener.onInitReady(this.listener);
                break;
        }
    }

    @Override
    public void onErrorResponse(ApiError error) {
        ElbeRelCoordinator.onInitFailed(this.listener, error);
    }
}
