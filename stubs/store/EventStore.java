// Stand-in for the log transport's event store (Firebase's datatransport, not served as a jar
// here): the type its users hold; SqliteEventStore is the one there is.
package store;

public interface EventStore {
}
