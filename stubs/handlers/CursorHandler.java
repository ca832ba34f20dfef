// Stand-in for a datatransport SQLiteEventStore cursor lambda, as named in the merged
// app.input.DispatchingCallback.
package handlers;

public class CursorHandler {
    public CursorHandler(store.SQLiteEventStore store, java.util.Map counts, builders.IndexedFactory factory, int kind) {
    }
}
