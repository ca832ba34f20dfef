// Stand-in for Crashlytics' development-platform lookup, as named in the merged
// app.widget.DataHolder2.
package reporting;

public class EventQuery {
    public Object context;
}
