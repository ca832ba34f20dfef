// Stand-in for datatransport's TransportContext, as named in the merged
// app.input.DispatchingCallback.
package transport;

public class TransportContext {
}
