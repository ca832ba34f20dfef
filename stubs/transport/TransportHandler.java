// Stand-in for a datatransport interface with no member the app calls, as named in the merged
// app.widget.DataHolder2.
package transport;

public interface TransportHandler {
}
