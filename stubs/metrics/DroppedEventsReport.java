// Stand-in for datatransport's ClientMetrics, as named in the merged app.input.DispatchingCallback.
package metrics;

public class DroppedEventsReport {
}
