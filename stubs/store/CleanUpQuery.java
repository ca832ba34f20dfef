// Stand-in for a datatransport SQLiteEventStore query lambda, as named in the merged
// app.input.DispatchingCallback.
package store;

public class CleanUpQuery {
    public CleanUpQuery(SQLiteEventStore store, long cutoff) {
    }
}
