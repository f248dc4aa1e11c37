// Stand-in for the log transport's guarded section (Firebase's datatransport, not served as a jar
// here): work run under the event store's guard.
package guard;

public interface GuardedSection {
    Object execute();
}
