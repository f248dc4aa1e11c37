// Stand-in for the log transport's function over a query's cursor (Firebase's datatransport, not
// served as a jar here), as SqliteEventStore.tryWithCursor runs it.
package store;

public interface CursorFunction {
    Object apply(Object cursor);
}
