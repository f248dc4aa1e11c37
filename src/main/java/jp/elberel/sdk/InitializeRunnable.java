/*
 * Packages a token-request step as a Runnable, so it runs on whatever thread executes it, handing
 * that step the preference manager, context and init listener captured at construction. Mode 0
 * requests a token and notifies, mode 1 requests or notifies, and any other value uses
 * DeviceInitListener.
 */
package jp.elberel.sdk;

import android.content.Context;

import jp.elberel.sdk.callback.OnElbeRelInitializeListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;

public final class InitializeRunnable implements Runnable {

    public final SharedPreferenceManager manager;
    public final OnElbeRelInitializeListener listener;
    public final int mode;
    public final Context context;

    public InitializeRunnable(SharedPreferenceManager manager, Context context, OnElbeRelInitializeListener listener, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ElbeRelCoordinator.requestTokenAndNotify(this.manager, this.context, this.listener);
                break;
            case 1:
                ElbeRelCoordinator.requestTokenOrNotify(this.manager, this.context, this.listener);
                break;
            default:
                DeviceInitListener.requestToken(this.manager, this.context, this.listener);
                break;
        }
    }
}
