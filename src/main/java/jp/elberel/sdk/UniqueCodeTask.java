/*
 * Clears the user's unique code with the server from a background thread. run() waits up to 10
 * seconds for a pending unique-code submission and notes the current user and device IDs. It then
 * clears the stored unique code, builds a users request without a code, clears the user ID and
 * queues the request. The reply handler stores the user ID the server returns, calls
 * onUserIdChanged only when it differs from the noted one, then notifies the unique-code listener;
 * the error handler reports the message and HTTP status. Neither handler here counts down the
 * coordinator's unique-code latch.
 */
package jp.elberel.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.data.AppPrefs;
import app.request.JsonApiRequest;
import jp.elberel.sdk.callback.OnUniqueCodeApiListener;
import jp.elberel.sdk.callback.OnUserIdChangedListener;
import jp.elberel.sdk.response.UsersResponse;

import network.ApiError;

class UniqueCodeTask implements Runnable {

    final Context context;
    final OnUserIdChangedListener listener;
    final OnUniqueCodeApiListener uniqueCodeListener;

    public UniqueCodeTask(Context context, OnUserIdChangedListener listener, OnUniqueCodeApiListener uniqueCodeListener) {
        this.context = context;
        this.listener = listener;
        this.uniqueCodeListener = uniqueCodeListener;
    }

    public static void onUniqueCodeFailed(
            OnUserIdChangedListener listener,
            OnUniqueCodeApiListener uniqueCodeListener,
            ApiError error) {
        dispatchUniqueCodeErrorTask(listener, uniqueCodeListener, error);
    }

    public static void onUniqueCodeSent(
            Context context,
            OnUserIdChangedListener listener,
            String oldUserId,
            OnUniqueCodeApiListener uniqueCodeListener,
            UsersResponse response) {
        handleUserIdResponse(context, listener, oldUserId, uniqueCodeListener, response);
    }

    @Override
    public void run() {
        if (ElbeRelCoordinator.getUniqueCodeLatch() != null) {
            try {
                // A pending submission may still change the user ID, so it gets up to 10 s to
                // finish; the clear proceeds after a timeout or interrupt.
                ElbeRelCoordinator.getUniqueCodeLatch().await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // Noted before the clear below so the reply handler can compare the old and new IDs.
        String userId = AppPrefs.getUserId(context);
        String deviceId = AppPrefs.getDeviceId(context);

        // CLEAR USER UNIQUE CODE
        AppPrefs.setUserUniqueCode(context, null);

        Map<String, Object> params = ApiRequestFactory.buildUserParams(context, null, deviceId);

        JsonApiRequest request = ApiRequestFactory.newUsersRequest(context,
                2,
                params,
                new UniqueCodeCallback(context, listener, userId, uniqueCodeListener, 1),
                new ErrorForwarder(listener, uniqueCodeListener, 1));

        // CLEAR USER ID IN APP PREFS
        AppPrefs.setUserId(context, null);

        // Queued only after the user ID is cleared, so until the reply arrives hasUserId checks
        // elsewhere fail.
        ElbeRelCoordinator.sendRequest(context, request);
    }

    private static void handleUserIdResponse(
            Context context,
            OnUserIdChangedListener listener,
            String oldUserId,
            OnUniqueCodeApiListener uniqueCodeListener,
            UsersResponse response) {

        String newUserId = response.getUser().getId();

        // SAVE USER ID IN APP PREFERENCE
        AppPrefs.setUserId(context, newUserId);

        // Example: noted "u1" and returned "u1" give no change callback; returned "u2" calls
        // onUserIdChanged("u2"); a null noted ID always differs.
        if (listener != null && !newUserId.equals(oldUserId)) {
            listener.onUserIdChanged(newUserId);
        }

        if (uniqueCodeListener != null) {
            uniqueCodeListener.onSuccessSendUniqueCode(response);
        }
    }

    private static void dispatchUniqueCodeErrorTask(
            OnUserIdChangedListener listener,
            OnUniqueCodeApiListener uniqueCodeListener,
            ApiError error) {

        if (uniqueCodeListener != null) {
            // An error with no networkResponse passes -1 as the code.
            int code = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
            uniqueCodeListener.onFailSendUniqueCode(error.getMessage(), code);
        }
    }
}
