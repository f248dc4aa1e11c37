/*
 * Pairs a receiver with the filter it was registered with. dead starts false and is set when
 * BroadcastManager unregisters the receiver.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver registered with the BroadcastManager; a dead one is no longer called.
 */
public final class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean dead;

    public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
