// Stand-in for a datatransport SQLiteEventStore query lambda, as named in the merged
// app.input.DispatchingCallback.
package store;

public class StoreQuery {
    public StoreQuery(SQLiteEventStore store, int kind) {
    }
}
