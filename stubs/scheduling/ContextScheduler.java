// Stand-in for the log transport's upload scheduling (Firebase's datatransport, not served as a
// jar here): the event store and the scheduler each transport with events is handed to.
package scheduling;

import runtime.TransportTarget;
import store.EventStore;

public final class ContextScheduler {
    public final EventStore store;
    public final Scheduler scheduler;

    public ContextScheduler(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void schedule(TransportTarget target, int attempt);
    }
}
