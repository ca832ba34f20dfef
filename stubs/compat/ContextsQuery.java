// Stand-in for a datatransport SQLiteEventStore query lambda, as named in the merged
// app.input.DispatchingCallback.
package compat;

public class ContextsQuery {
    public ContextsQuery(int kind) {
    }
}
