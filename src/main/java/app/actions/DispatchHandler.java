/*
 * Handler serving three uses, fixed by which constructor built it. Mode 0 drives splash start-up
 * attempts, mode 1 forwards dialog button messages to their listeners, and mode 2 delivers queued
 * broadcasts on the supplied looper. Modes 0 and 1 hold their target through a WeakReference, so a
 * queued message does not keep the activity or dialog reachable and is dropped once it is gone.
 * Mode 2 holds the BroadcastManager directly and reads its pending list under the manager's lock.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import broadcast.BroadcastManager;
import broadcast.ReceiverRecord;
import app.alert.AppDialog;
import app.util.ScreenHelper;
import jp.co.gartetor.lhememberapp.activities.SplashActivity;
import android.util.Pair;

public final class DispatchHandler extends Handler {
    // 0: splash start-up, 1: dialog button messages, 2: pending broadcast delivery
    public final int mode;
    public final Object target;

    /**
     * Only what == 1 acts. The handled flag, checked under the activity's monitor, lets the first
     * such message run and makes later ones do nothing while it stays set. attemptCount 0 or 1
     * calls attempt and 2 or more calls fallback; the count rises after either call.
     */
    private void handleSplashMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // If the activity has been collected, the message is ignored.
                SplashActivity splashActivity = (SplashActivity) ((WeakReference<?>) this.target).get();
                if (splashActivity != null) {
                    synchronized (splashActivity) {
                        ScreenHelper.logLayoutLoading();
                        if (!splashActivity.handled) {
                            splashActivity.handled = true;
                            if (splashActivity.attemptCount < 2) {
                                splashActivity.attempt();
                            } else {
                                splashActivity.fallback();
                            }
                            splashActivity.attemptCount++;
                        }
                    }
                }
            }
            default:
                return;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                handleSplashMessage(msg);
                return;
            case 1:
                switch (msg.what) {
                    // The DialogInterface neutral, negative and positive button
                    // ids, passed on unchanged. The dialog argument is null if it has been
                    // collected.
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_POSITIVE:
                        ((DialogInterface.OnClickListener) msg.obj).onClick(
                                (DialogInterface) ((WeakReference<?>) this.target).get(), msg.what);
                        break;
                    // what == 1 carries the dialog itself in obj and dismisses it.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                    default:
                        break;
                }
                return;
            default:
                // Other message codes go to the base Handler.
                if (msg.what != 1) {
                    super.handleMessage(msg);
                    return;
                }
                BroadcastManager broadcastManager = (BroadcastManager) this.target;
                // Drain the pending broadcasts until none are left
                while (true) {
                    int size;
                    Pair[] pending;
                    // The list is copied and cleared under the lock, so receivers run outside it.
                    // Broadcasts queued meanwhile, even by a receiver, are picked up on the loop's
                    // next pass, and the loop ends only when the list is empty.
                    synchronized (broadcastManager.lock) {
                        size = broadcastManager.pendingBroadcasts.size();
                        if (size <= 0) {
                            return;
                        }
                        pending = new Pair[size];
                        broadcastManager.pendingBroadcasts.toArray(pending);
                        broadcastManager.pendingBroadcasts.clear();
                    }
                    for (int i = 0; i < size; i++) {
                        Pair record = pending[i];
                        int receiverCount = ((ArrayList) record.second).size();
                        for (int j = 0; j < receiverCount; j++) {
                            ReceiverRecord receiverRecord = (ReceiverRecord) ((ArrayList) record.second).get(j);
                            // Receivers flagged dead are skipped, even though they are still in
                            // the copied list.
                            if (!receiverRecord.dead) {
                                receiverRecord.receiver.onReceive(broadcastManager.context, (Intent) record.first);
                            }
                        }
                    }
                }
        }
    }

    /**
     * Uses the default Handler constructor, which binds to the creating thread's looper.
     */
    public DispatchHandler(SplashActivity splashActivity) {
        this.mode = 0;
        this.target = new WeakReference<>(splashActivity);
    }

    public DispatchHandler(AppDialog appDialog) {
        this.mode = 1;
        this.target = new WeakReference<>(appDialog);
    }

    /**
     * Broadcasts are delivered on the thread of the given looper.
     */
    public DispatchHandler(BroadcastManager broadcastManager, Looper looper) {
        super(looper);
        this.mode = 2;
        this.target = broadcastManager;
    }
}
