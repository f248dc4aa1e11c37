/*
 * Defers either a message-detail fetch or a user-attributes send as a Runnable. Mode 0 treats
 * payload as the message uuid String and listener as OnMessagesDetailApiListener. Any other value
 * treats them as a UserAttributesBuilder and an OnUserAttributesSendListener, and the casts happen
 * only in run.
 */
package jp.elberel.sdk;

import android.content.Context;

import jp.elberel.sdk.callback.OnMessagesDetailApiListener;
import jp.elberel.sdk.callback.OnUserAttributesSendListener;
import jp.elberel.sdk.model.builder.ElbeRelBuilders;

public final class TaskRunnable implements Runnable {

    public final Context context;
    public final Object payload;
    public final Object listener;
    public final int mode;

    public TaskRunnable(Context context, Object payload, Object listener, int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.fetchMessageDetail(this.context, (String) this.payload, (OnMessagesDetailApiListener) this.listener);
                break;
            default:
                ElbeRelCoordinator.sendUserAttributes(this.context, (ElbeRelBuilders.UserAttributesBuilder) this.payload, (OnUserAttributesSendListener) this.listener);
                break;
        }
    }
}
