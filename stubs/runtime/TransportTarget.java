// Stand-in for the log transport's destination of events (Firebase's datatransport, not served as
// a jar here): the transport the events name.
package runtime;

public final class TransportTarget {
    public final String name;

    public TransportTarget(String name) {
        this.name = name;
    }
}
