/*
 * Adapts one stored target to three callback roles, each forwarding to a coordinator step. The
 * event decides the cast: a completed Task treats target as a Context, an error as an
 * ActivityLogBuilder, and a response as an OnUserAttributesSendListener. Each instance therefore
 * fits only the role that matches the target it holds.
 */
package jp.elberel.sdk;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.elberel.sdk.callback.OnUserAttributesSendListener;
import jp.elberel.sdk.model.builder.ElbeRelBuilders;
import jp.elberel.sdk.response.UserAttributes;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

public final class CallbackAdapter implements OnCompleteListener, ResponseListener, ErrorListener {

    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        ElbeRelCoordinator.onTokenTaskComplete((Context) this.target, task);
    }

    @Override
    public void onErrorResponse(ApiError error) {
        ElbeRelCoordinator.onActivityLogFailed((ElbeRelBuilders.ActivityLogBuilder) this.target, error);
    }

    @Override
    public void onResponse(Object response) {
        ElbeRelCoordinator.onUserAttributeSent((OnUserAttributesSendListener) this.target, (UserAttributes) response);
    }
}
