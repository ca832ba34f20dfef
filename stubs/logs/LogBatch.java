// Stand-in for datatransport's batch of log requests, as named in the merged
// app.widget.DataHolder2.
package logs;

public class LogBatch {
}
