/*
 * Routes one callback object's completion, error and response events into static coordinator
 * steps, with the int chosen at construction picking the step for each event. One instance can
 * serve as a CompletionCallback, an ErrorListener or a ResponseListener. The field is final, so an
 * instance's routing never changes after it is created.
 */
package jp.elberel.sdk;

import jp.elberel.sdk.response.ActivityLogsResponse;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

/**
 * actionType picks the coordinator step to run. In onComplete, values with no case (1, 6, 7 and
 * any others) fall through to DeviceUserIdListener.releaseLatch.
 */
public final class ActionCallback implements ElbeRelCoordinator.CompletionCallback, ErrorListener, ResponseListener {

    public final int actionType;

    public ActionCallback(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public void onComplete() {
        // Cases 0, 2, 3, 4, 5 and 8 each complete a different coordinator step, and 9 releases the
        // latch only after a token send; the targets are static, so actionType is the only state
        // this object carries.
        switch (this.actionType) {
            case 0:
                ElbeRelCoordinator.completeDeviceToken();
                break;
            case 2:
                ElbeRelCoordinator.completeInitOnUpdate();
                break;
            case 3:
                ElbeRelCoordinator.completeInitAfterFcmRefresh();
                break;
            case 4:
                ElbeRelCoordinator.completeInit();
                break;
            case 5:
                ElbeRelCoordinator.completeInitOnSend();
                break;
            case 8:
                ElbeRelCoordinator.completeDeviceTokenNow();
                break;
            case 9:
                DeviceUserIdListener.releaseLatchAfterTokenSend();
                break;
            default:
                DeviceUserIdListener.releaseLatch();
                break;
        }
    }

    @Override
    public void onErrorResponse(ApiError error) {
        // Errors use their own split: only actionType 1 discards the error through
        // ignoreRequestError, and every other value, including 0 and 2 through 9, reports it as a
        // failed initialization request.
        switch (this.actionType) {
            case 1:
                ElbeRelCoordinator.ignoreRequestError(error);
                break;
            default:
                ElbeRelCoordinator.onInitRequestFailed(error);
                break;
        }
    }

    @Override
    public void onResponse(Object object) {
        // actionType is ignored here and the payload is cast to ActivityLogsResponse, so this
        // works as a ResponseListener only on a request that delivers that type; any other type
        // throws ClassCastException.
        ElbeRelCoordinator.onActivityLogsSent((ActivityLogsResponse) object);
    }
}
