/*
 * Keeps the registered receivers with their filters under one lock. sendBroadcast picks the
 * receivers whose filter matches the intent's action, queues the intent with that list in
 * pendingBroadcasts, and posts message 1 to a DispatchHandler on the main looper. Unregistering
 * removes the records and marks them dead, including records already copied into a queued entry.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Pair;

import app.actions.DispatchHandler;

import java.util.ArrayList;

/**
 * Broadcasts within the app: a sent intent is queued with its matching receivers, and delivered
 * on the main thread by a DispatchHandler.
 */
public final class BroadcastManager {
    /**
     * Guards receivers and pendingBroadcasts. Both lock and the queue are public, so outside code
     * reading the queue must take this lock too.
     */
    public final Object lock = new Object();
    public final ArrayList<Pair<Intent, ArrayList<ReceiverRecord>>> pendingBroadcasts = new ArrayList<>();
    public final Context context;
    private final ArrayList<ReceiverRecord> receivers = new ArrayList<>();
    private final DispatchHandler handler;

    public BroadcastManager(Context context) {
        this.context = context;
        this.handler = new DispatchHandler(this, Looper.getMainLooper());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (lock) {
            // Registering a receiver twice adds two records, so it is called twice when both
            // filters match.
            receivers.add(new ReceiverRecord(filter, receiver));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (lock) {
            // The loop walks backwards so a removal does not shift entries not yet visited. Every
            // record of the receiver is removed, e.g. one registered with two filters.
            for (int i = receivers.size() - 1; i >= 0; i--) {
                if (receivers.get(i).receiver == receiver) {
                    receivers.remove(i).dead = true;
                }
            }
        }
    }

    public boolean sendBroadcast(Intent intent) {
        synchronized (lock) {
            ArrayList<ReceiverRecord> matching = new ArrayList<>();
            for (ReceiverRecord record : receivers) {
                // Only the action is matched; the filter's categories and data are not checked.
                if (record.filter.matchAction(intent.getAction())) {
                    matching.add(record);
                }
            }
            if (matching.isEmpty()) {
                // false tells the caller that no receiver matched, and nothing is queued.
                return false;
            }
            pendingBroadcasts.add(new Pair<>(intent, matching));
            // A waiting message 1 is not posted again, so several sends made before it is handled
            // share one message.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1);
            }
            return true;
        }
    }
}
