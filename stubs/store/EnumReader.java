// Stand-in for a datatransport SQLiteEventStore query lambda, as named in the merged
// app.input.DispatchingCallback.
package store;

public class EnumReader {
    public EnumReader(HighlightPlayableCards store, int kind) {
    }
}
