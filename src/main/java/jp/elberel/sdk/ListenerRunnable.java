/*
 * Wraps a data fetch in a Runnable. Mode 0 fetches the messages list, 1 the devices, 2 the message
 * count, and any other value the user. The untyped listener is cast to that fetch's listener type
 * only when run executes, not at construction, so a wrong type surfaces as ClassCastException
 * there.
 */
package jp.elberel.sdk;

import android.content.Context;

import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.callback.OnMessagesCountApiListener;
import jp.elberel.sdk.callback.OnMessagesListApiListener;
import jp.elberel.sdk.callback.OnUserApiListener;

public final class ListenerRunnable implements Runnable {

    public final Object listener;
    public final int mode;
    public final Context context;

    public ListenerRunnable(Context context, Object listener, int mode) {
        this.mode = mode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.fetchMessagesList(this.context, (OnMessagesListApiListener) this.listener);
                break;
            case 1:
                ElbeRelCoordinator.fetchDevices(this.context, (OnDevicesApiListener) this.listener);
                break;
            case 2:
                ElbeRelCoordinator.fetchMessagesCount(this.context, (OnMessagesCountApiListener) this.listener);
                break;
            default:
                ElbeRelCoordinator.fetchUser(this.context, (OnUserApiListener) this.listener);
                break;
        }
    }
}
