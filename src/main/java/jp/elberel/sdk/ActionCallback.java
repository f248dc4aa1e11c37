package jp.elberel.sdk;

import jp.elberel.sdk.response.ActivityLogsResponse;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

/**
 * actionType picks the coordinator step to run. In onComplete, values with no case (1, 6, 7 and
 * any others) fall through to onInitSuccess.
 */
public final class ActionCallback implements ElbeRelCoordinator.CompletionCallback, ErrorListener, ResponseListener {

    public final int actionType;

    public ActionCallback(int i) {
        this.actionType = i;
    }

    @Override
    public void onComplete() {
        switch (this.actionType) {
            case 0:
                ElbeRelCoordinator.releaseDeviceTokenLatch();
                break;
            case 2:
                ElbeRelCoordinator.releaseInitLatchOnUpdate();
                break;
            case 3:
                ElbeRelCoordinator.releaseInitLatchFromLog();
                break;
            case 4:
                ElbeRelCoordinator.releaseInitLatchOnDetailError();
                break;
            case 5:
                ElbeRelCoordinator.releaseInitLatchOnSend();
                break;
            case 8:
                ElbeRelCoordinator.releaseTokenLatchAsync();
                break;
            case 9:
                ElbeRelCoordinator.DeviceUserIdListener.onInitFailure();
                break;
            default:
                ElbeRelCoordinator.DeviceUserIdListener.onInitSuccess();
                break;
        }
    }

    @Override
    public void onErrorResponse(ApiError error) {
        // Only type 1 ignores errors; every other type releases the init latch with the error.
        switch (this.actionType) {
            case 1:
                ElbeRelCoordinator.ignoreError(error);
                break;
            default:
                ElbeRelCoordinator.releaseInitLatchOnError(error);
                break;
        }
    }

    @Override
    public void onResponse(Object object) {
        // Responses ignore actionType and are always handled as activity logs.
        ElbeRelCoordinator.onActivityLogsReceived((ActivityLogsResponse) object);
    }
}
