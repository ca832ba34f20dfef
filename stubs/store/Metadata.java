// Stand-in for datatransport's SQLiteEventStore.Metadata, as named in the merged
// app.input.DispatchingCallback.
package store;

public class Metadata {
    public Metadata(String key, String value) {
    }
}
